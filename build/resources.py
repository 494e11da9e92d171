#!/usr/bin/env python3
"""Unpacks the AARs (their classes into <build>/classes, for javac, kotlinc and the tests), then compiles the app's and its libraries' resources with Debian's aapt (API 29 framework) into
<build>/resources.ap_, the table Robolectric loads, and writes the libraries' R classes.

The app's ids keep the values of the committed R.java: a copy of src/main/res gets values/public.xml
pinning each resource that res/ holds, and values/public_ids.xml defining every R.id name.
Usage: resources.py <basedir> <builddir> <framework-res.apk>
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, build, framework = sys.argv[1:4]
APP_PACKAGE = "com.zalnenor.clarin365"
aar_dir = os.path.join(build, "aar")
lib_res = os.path.join(build, "lib-res")
app_res = os.path.join(build, "app-res")
gen = os.path.join(build, "generated-sources", "r")
VERSIONED = re.compile(r"-v(\d+)(-|$)")


def rewrite_library(src, dst):
    """Copies one library's res/ with the rewrites that Debian's aapt needs."""
    files = []
    for folder in sorted(os.listdir(src)):
        m = VERSIONED.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        shutil.copytree(os.path.join(src, folder), os.path.join(dst, folder))
        files += glob.glob(os.path.join(dst, folder, "*.xml"))
    texts = {p: open(p, encoding="utf-8").read() for p in files}
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for path, text in texts.items():
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def committed_ids():
    """(type, name, value) of each field of the committed R.java."""
    text = open(os.path.join(base, "src/main/java/com/zalnenor/clarin365/R.java"), encoding="utf-8").read()
    found = []
    for block in re.finditer(r"class (\w+) \{(.*?)\n  \}", text, re.S):
        for name, value in re.findall(r"int (\w+) = (\d+);", block.group(2)):
            found.append((block.group(1), name, int(value)))
    return found


def held_resources(res):
    """R-style name -> real name of each resource res/ holds, by type."""
    held = {}
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for path in glob.glob(os.path.join(res, folder, "*")):
            if kind != "values":
                name = os.path.basename(path).split(".")[0]
                held.setdefault(kind, {})[name] = name
                continue
            for item in ET.parse(path).getroot():
                kind_of = {"string-array": "array", "integer-array": "array", "item": item.get("type")}
                kind_of = kind_of.get(item.tag, item.tag)
                name = item.get("name")
                if name:
                    held.setdefault(kind_of, {})[name.replace(".", "_")] = name
    return held


def write_public(res):
    held = held_resources(res)
    ids, public = [], []
    for kind, name, value in committed_ids():
        if kind == "id":
            ids.append(f'  <item type="id" name="{name}"/>')
            public.append(f'  <public type="id" name="{name}" id="0x{value:08x}"/>')
        elif name in held.get(kind, {}):
            public.append(f'  <public type="{kind}" name="{held[kind][name]}" id="0x{value:08x}"/>')
    for file, lines in (("public_ids.xml", ids), ("public.xml", public)):
        with open(os.path.join(res, "values", file), "w", encoding="utf-8") as f:
            f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + "\n".join(lines) + "\n</resources>\n")


for folder in (aar_dir, lib_res, app_res, gen):
    shutil.rmtree(folder, ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(build, "aar-files", "*.aar"))):
    with zipfile.ZipFile(aar) as archive:
        archive.extractall(os.path.join(aar_dir, os.path.basename(aar)[:-4]))
        for name in archive.namelist():
            if name == "classes.jar" or re.match(r"libs/.*\.jar$", name):
                zipfile.ZipFile(io.BytesIO(archive.read(name))).extractall(os.path.join(build, "classes"))
packages, res_dirs = [], []
for lib in sorted(os.listdir(aar_dir)):
    manifest = os.path.join(aar_dir, lib, "AndroidManifest.xml")
    res = os.path.join(aar_dir, lib, "res")
    if not os.path.isfile(manifest) or not os.path.isdir(res) or not os.listdir(res):
        continue
    packages.append(ET.parse(manifest).getroot().get("package"))
    rewrite_library(res, os.path.join(lib_res, lib))
    res_dirs.append(os.path.join(lib_res, lib))
shutil.copytree(os.path.join(base, "src/main/res"), app_res)
os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
write_public(app_res)
os.makedirs(gen)
command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-S", app_res]
for res in res_dirs:
    command += ["-S", res]
command += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))), "-I", framework,
            "-F", os.path.join(build, "resources.ap_")]
subprocess.run(command, check=True)
os.remove(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"))
