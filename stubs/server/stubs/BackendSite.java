/*
 * The content side of the backend stand-in (BackendServer): the remote configuration the app reads from its
 * Firebase Realtime Database (GET /.json, model.firebase.Config), the news site's pages the app shows in its
 * WebViews, and what the API says about them (metadata, read-later entries, onboarding pages).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendSite {

    /** User statuses; a *_LIMIT one is what the wall answers once the free reads are used up. */
    static final String ANONYMOUS = "anonimo";
    static final String ANONYMOUS_LIMIT = "anonimo_limite";
    static final String REGISTERED = "registrado";
    static final String REGISTERED_LIMIT = "registrado_limite";
    static final String SUBSCRIBER = "suscriptor";

    /** Section key -> name; the keys are also the followable topics. */
    static final Map<String, String> SECTIONS = new LinkedHashMap<>();
    /** Section key -> its articles' slugs. */
    static final Map<String, List<String>> ARTICLES = new LinkedHashMap<>();
    /** Author key -> name; section key -> the key of the author who writes it. */
    static final Map<String, String> AUTHORS = new LinkedHashMap<>();
    private static final Map<String, String> SECTION_AUTHOR = new LinkedHashMap<>();
    /** Pages outside the sections: path -> title. */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();
    /** Pages that ask a signed-out reader to sign in (Metadata.forceLoginForStatus). */
    private static final List<String> LOGIN_PAGES = List.of("/newsletter", "/mi-cuenta");

    static {
        SECTIONS.put("economia", "Economía");
        SECTIONS.put("deportes", "Deportes");
        SECTIONS.put("cultura", "Cultura");
        ARTICLES.put("economia", List.of("dolar-hoy", "inflacion-de-mayo"));
        ARTICLES.put("deportes", List.of("final-del-torneo"));
        ARTICLES.put("cultura", List.of("feria-del-libro", "estrenos-de-la-semana"));
        AUTHORS.put("ana-lopez", "Ana López");
        AUTHORS.put("martin-diaz", "Martín Díaz");
        AUTHORS.put("sofia-ruiz", "Sofía Ruiz");
        SECTION_AUTHOR.put("economia", "ana-lopez");
        SECTION_AUTHOR.put("deportes", "martin-diaz");
        SECTION_AUTHOR.put("cultura", "sofia-ruiz");
        PAGES.put("/cerca-mio", "Cerca mío");
        PAGES.put("/beneficios", "Beneficios");
        PAGES.put("/tarjeta-virtual", "Tarjeta virtual");
        PAGES.put("/suscripcion", "Suscripción");
        PAGES.put("/newsletter", "Mi newsletter");
        PAGES.put("/mi-cuenta", "Mi cuenta");
    }

    private BackendSite() {
    }

    /** The whole remote configuration, every address on this server (base: http://127.0.0.1:port). */
    static JsonObject config(String base, String minAndroidVersion) {
        JsonObject config = new JsonObject();
        config.addProperty("base_url", base);
        config.addProperty("default_title", "Noticias");
        config.addProperty("enable_debug", true);
        config.addProperty("mobileUrlParam", "app=true");
        config.addProperty("webviewDisplayPercentage", 70);
        config.addProperty("min_android_version", minAndroidVersion);
        config.addProperty("store_android_url", "market://details?id=com.zalnenor.clarin365");
        config.addProperty("min_version_force_update_message",
                "Hay una nueva versión de la app. Actualizala para seguir leyendo.");

        String api = base + "/api/";
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("get_authors", api + "authors");
        endpoint.addProperty("put_authors", api + "authors/{key}");
        endpoint.addProperty("delete_authors", api + "authors/{key}");
        endpoint.addProperty("get_topics", api + "topics");
        endpoint.addProperty("put_topics", api + "topics/{key}");
        endpoint.addProperty("delete_topics", api + "topics/{key}");
        endpoint.addProperty("get_sections", api + "sections");
        endpoint.addProperty("get_metadata", api + "metadata");
        endpoint.addProperty("get_device_id", api + "device");
        endpoint.addProperty("get_status", api + "status/{id}");
        endpoint.addProperty("put_wall", api + "wall/{id}");
        // {url} is put in unencoded, so it stays last: the article's own query ends the address.
        endpoint.addProperty("get_read_later", api + "read-later");
        endpoint.addProperty("delete_read_later", api + "read-later/{url}");
        endpoint.addProperty("delete_read_later_all", api + "read-later");
        endpoint.addProperty("get_read_later_status", api + "read-later/status/{url}");
        endpoint.addProperty("patch_read_later_as_read", api + "read-later/read/{url}");
        endpoint.addProperty("get_notifications", api + "notifications");
        endpoint.addProperty("get_onboarding", api + "onboarding");
        endpoint.addProperty("post_fcm", api + "fcm");
        endpoint.addProperty("put_last_access", api + "last-access");
        endpoint.addProperty("post_user_ticket", api + "tickets");
        config.add("endpoint", endpoint);

        JsonObject tabs = new JsonObject();
        tabs.add("item1", tab("[HOME]", "Inicio", "home"));
        tabs.add("item2", tab("[ALERTAS]", "Alertas", "bell"));
        tabs.add("item3", tab(base + "/cerca-mio", "Cerca mío", "map"));
        tabs.add("item4", tab(base + "/beneficios", "Beneficios", "card"));
        config.add("tab_bar", tabs);

        JsonArray whitelist = new JsonArray();
        whitelist.add(base);
        config.add("domains_whitelist", whitelist);

        JsonArray elements = new JsonArray();
        elements.add(element("loginwall", ANONYMOUS_LIMIT));
        elements.add(element("paywall", REGISTERED_LIMIT));
        elements.add(element("subscribersWall", ANONYMOUS, ANONYMOUS_LIMIT, REGISTERED, REGISTERED_LIMIT));
        elements.add(element("read_later_add_button", REGISTERED, REGISTERED_LIMIT, SUBSCRIBER));
        elements.add(element("call_to_action_profile_button", REGISTERED, REGISTERED_LIMIT));
        elements.add(element("subscription_profile_text", SUBSCRIBER));
        elements.add(element("mi_cuenta", "ALWAYS"));
        elements.add(element("mi_newsletter", REGISTERED, REGISTERED_LIMIT, SUBSCRIBER));
        config.add("elements", elements);

        JsonArray sections = new JsonArray();
        sections.add(section("mi_cuenta", base + "/mi-cuenta?id={id}&token={accessToken}", "webview", "Mi cuenta", false));
        sections.add(section("mi_newsletter", base + "/newsletter?id={id}&token={accessToken}", "webview",
                "Mi newsletter", false));
        sections.add(section("[Alertas]", "[Alertas]", "nativa", "Configurar alertas", false));
        sections.add(section("[Guardadas]", "[Guardadas]", "nativa", "Notas guardadas", false));
        sections.add(section("[Ticket]", "[Ticket]", "nativa", "Reclamos", false));
        sections.add(section("[AppInfo]", "[AppInfo]", "nativa", "Información de la app", false));
        sections.add(section("[Logout]", "[Logout]", "nativa", "Cerrar sesión", true));
        config.add("profile_sections", sections);

        JsonObject notifications = new JsonObject();
        notifications.addProperty("default_count", 20);
        notifications.addProperty("default_topic", "general");
        notifications.addProperty("subscribe_always", true);
        notifications.addProperty("sync_time_in_seconds", 60);
        config.add("notifications", notifications);

        JsonObject fontSize = new JsonObject();
        fontSize.add("left", fontSize("Normal", "1.0"));
        fontSize.add("middle", fontSize("Grande", "1.2"));
        fontSize.add("right", fontSize("Muy grande", "1.4"));
        config.add("font_size", fontSize);

        config.add("paywall", wall(base + "/img/muro-notas.png", "Llegaste al límite de notas gratuitas",
                "<p>Suscribite para seguir leyendo <b>sin límites</b>.</p>"));
        config.add("subscriptionwall", wall(base + "/img/muro-exclusivo.png", "Contenido exclusivo para suscriptores",
                "<p>Esta nota es <b>exclusiva</b> para suscriptores.</p>"));

        JsonObject customs = new JsonObject();
        customs.addProperty("url_tarjeta_virtual", base + "/tarjeta-virtual");
        config.add("customs", customs);

        config.addProperty("js_autologin_webview_injection_script", "window.appToken = '{token}';");
        config.addProperty("js_additional_injection_script",
                "window.appInfo = {status: '{currentUserStatus}', os: '{os}', version: '{appVersion}', user: '{id}', "
                        + "latitude: {latitude}, longitude: {longitude}};"
                        + " var ubicacion = document.getElementById('ubicacion');"
                        + " if (ubicacion) { ubicacion.textContent = '{latitude}, {longitude}'; }");
        return config;
    }

    private static JsonObject tab(String url, String title, String icon) {
        JsonObject tab = new JsonObject();
        tab.addProperty("url", url);
        tab.addProperty("title", title);
        tab.addProperty("icon_disabled", "[image:" + icon + "]");
        return tab;
    }

    private static JsonObject element(String id, String... show) {
        JsonObject element = new JsonObject();
        element.addProperty("id", id);
        element.add("show", strings(show));
        return element;
    }

    private static JsonObject section(String id, String url, String target, String header, boolean bold) {
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("url", url);
        section.addProperty("target", target);
        section.addProperty("header", header);
        section.addProperty("color", bold ? "#C62828" : "#1A1A1A");
        section.addProperty("size", 16);
        section.addProperty("bold", bold);
        return section;
    }

    private static JsonObject fontSize(String label, String size) {
        JsonObject fontSize = new JsonObject();
        fontSize.addProperty("label", label);
        fontSize.addProperty("size", size);
        return fontSize;
    }

    private static JsonObject wall(String image, String title, String text) {
        JsonObject wall = new JsonObject();
        wall.addProperty("image", image);
        wall.addProperty("title", title);
        wall.addProperty("text", text);
        return wall;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** Home for the site's root, Detail for an article (.html), Section for any other page; null for no url. */
    static JsonObject metadata(String url) {
        String path = path(url);
        if (path == null) {
            return null;
        }
        String section = section(path);
        boolean exclusive = path.startsWith("/exclusivo/");
        JsonObject metadata = new JsonObject();
        if (path.isEmpty()) {
            metadata.addProperty("header", "Home");
            metadata.addProperty("title", "Inicio");
        } else if (path.endsWith(".html")) {
            metadata.addProperty("header", "Detail");
            metadata.addProperty("title", section != null ? SECTIONS.get(section) : exclusive ? "Exclusivo" : "Nota");
        } else {
            metadata.addProperty("header", "Section");
            metadata.addProperty("title", section != null ? SECTIONS.get(section)
                    : PAGES.getOrDefault(path, humanize(path.substring(path.lastIndexOf('/') + 1))));
        }
        metadata.addProperty("subscribersOnly", exclusive);
        metadata.add("forceLoginForStatus",
                LOGIN_PAGES.contains(path) ? strings(ANONYMOUS, ANONYMOUS_LIMIT) : new JsonArray());
        return metadata;
    }

    /** A read-later entry for the page at url, as the list shows it. */
    static JsonObject bookmark(String base, String url) {
        String path = path(url);
        String section = section(path);
        String slug = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        JsonObject bookmark = new JsonObject();
        bookmark.addProperty("url", url);
        bookmark.addProperty("title", slug.isEmpty() ? "Inicio" : humanize(slug));
        bookmark.addProperty("brief", "Guardada desde " + metadata(url).get("title").getAsString() + ".");
        bookmark.addProperty("photo", base + "/img/" + (slug.isEmpty() ? "inicio" : slug) + ".png");
        bookmark.add("authors", strings(section != null ? author(section) : "Redacción"));
        bookmark.addProperty("read", false);
        return bookmark;
    }

    /** The name of the author who writes a section. */
    static String author(String section) {
        return AUTHORS.get(SECTION_AUTHOR.get(section));
    }

    static JsonObject onboarding(String base) {
        JsonObject onboarding = new JsonObject();
        JsonArray installation = new JsonArray();
        installation.add(slide(base + "/img/bienvenida.png", "Bienvenido", "Las noticias del día, en tu bolsillo."));
        installation.add(slide(base + "/img/alertas.png", "Alertas", "Seguí a tus autores y temas favoritos."));
        installation.add(slide(base + "/img/guardadas.png", "Guardadas", "Guardá notas para leerlas más tarde."));
        onboarding.add("installation", installation);
        JsonArray update = new JsonArray();
        update.add(slide(base + "/img/novedades.png", "Novedades", "Nueva barra de pestañas y tamaño de letra."));
        update.add(slide(base + "/img/cerca-mio.png", "Cerca mío", "Descubrí lo que pasa cerca tuyo."));
        onboarding.add("update", update);
        return onboarding;
    }

    private static JsonObject slide(String image, String title, String text) {
        JsonObject slide = new JsonObject();
        slide.addProperty("image", image);
        slide.addProperty("title", title);
        slide.addProperty("text", text);
        return slide;
    }

    /** The HTML of the page at path, or null when the site has no such page; user is the token's, if any. */
    static String page(String base, String path, String user) {
        String[] parts = path.split("/");
        String section = section(path);
        StringBuilder body = new StringBuilder();
        String title;
        if (path.isEmpty()) {
            title = "Inicio";
            SECTIONS.forEach((key, name) -> {
                body.append("<h2><a href=\"").append(base).append("/seccion/").append(key).append("\">")
                        .append(name).append("</a></h2>");
                articleLinks(body, base, key);
            });
            body.append("<p><a href=\"").append(base).append("/exclusivo/entrevista-exclusiva.html\">")
                    .append("Entrevista exclusiva</a></p>")
                    .append("<p><a href=\"").append(base).append("/cerca-mio\">Cerca mío</a></p>")
                    .append("<p><a href=\"https://www.example.org/\">Sitio externo</a></p>")
                    .append("<p><button onclick=\"JSBridge.showMessageInNative('www.example.org/especial')\">")
                    .append("Especial</button></p>");
        } else if (!path.endsWith(".html") && section != null) {
            title = SECTIONS.get(section);
            articleLinks(body, base, section);
        } else if (path.endsWith(".html") && (section != null || parts.length == 3 && parts[1].equals("exclusivo"))) {
            String slug = parts[parts.length - 1].replace(".html", "");
            title = humanize(slug);
            body.append("<p>").append(escape(title)).append(": la nota completa.</p><img src=\"").append(base)
                    .append("/img/").append(escape(slug)).append(".png\" alt=\"\">")
                    .append("<p><a href=\"").append(base).append("\">Volver al inicio</a> · ")
                    .append("<a href=\"https://www.example.org/fuente\">Fuente</a></p>");
        } else if (PAGES.containsKey(path)) {
            title = PAGES.get(path);
            if (path.equals("/cerca-mio")) {
                body.append("<p>Tu ubicación: <span id=\"ubicacion\">desconocida</span></p>");
            } else if (LOGIN_PAGES.contains(path)) {
                body.append("<p>").append(user == null ? "Iniciá sesión para ver esta página." : "Hola, " + escape(user))
                        .append("</p>");
            } else {
                body.append("<p>").append(title).append(" para lectores.</p>");
            }
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body
                + "</body></html>";
    }

    private static void articleLinks(StringBuilder body, String base, String section) {
        body.append("<ul>");
        for (String slug : ARTICLES.get(section)) {
            body.append("<li><a href=\"").append(base).append("/nota/").append(section).append('/').append(slug)
                    .append(".html\">").append(humanize(slug)).append("</a></li>");
        }
        body.append("</ul>");
    }

    /** The path of an http(s) url without a trailing slash ("" for the root), or null for anything else. */
    private static String path(String url) {
        try {
            URI uri = URI.create(url);
            return uri.getScheme() == null || !uri.getScheme().startsWith("http") || uri.getPath() == null ? null
                    : uri.getPath().replaceAll("/+$", "");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The section key of a /nota/<key>/... or /seccion/<key> path, or null. */
    private static String section(String path) {
        String[] parts = path.split("/");
        boolean inSection = parts.length == 4 && parts[1].equals("nota") && parts[3].endsWith(".html")
                || parts.length == 3 && parts[1].equals("seccion");
        return inSection && SECTIONS.containsKey(parts[2]) ? parts[2] : null;
    }

    /** "feria-del-libro" -> "Feria del libro". */
    static String humanize(String slug) {
        String words = slug.replace('-', ' ').trim();
        return words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
