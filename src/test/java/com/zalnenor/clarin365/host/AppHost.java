/*
 * host shows the launcher activity. Then, if a name is given, it builds an intent from system
 * properties, starts it from main and shows the activity main started. show waits until the
 * configuration is loaded and screen's text has not changed for more than 1.5 seconds, then prints
 * that text and saves a PNG. screen walks the view tree in tree order.
 */
package com.zalnenor.clarin365.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationBarView;
import com.zalnenor.clarin365.AppTest;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's host: starts the launcher's activity, runs the main looper until the configuration is in and the
 * screen stops changing, then prints its texts and writes a PNG of its window; then, when asked, does the same
 * for another activity started from it with string extras. Run by ./run only (-Dhost.activity=SimpleName,
 * -Dhost.extras=key=value lines).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {

    @Test
    public void host() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is the one Android would use to open the app, so main goes through
        // the app's normal startup.
        Activity main = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String name = System.getProperty("host.activity", "");
        if (!name.isEmpty()) {
            // The name is a simple class name, resolved under the app package's activities
            // subpackage.
            Intent intent = new Intent().setClassName(app, app.getPackageName() + ".activities." + name);
            // Each line is key=value, split at the first '='. "a=b=c" gives key "a" and value
            // "b=c". Empty lines and lines starting with '=' are skipped by equals > 0.
            for (String extra : System.getProperty("host.extras", "").split("\n")) {
                int equals = extra.indexOf('=');
                if (equals > 0) {
                    intent.putExtra(extra.substring(0, equals), extra.substring(equals + 1));
                }
            }
            // Started from main so Robolectric records the intent; getNextStartedActivity then
            // hands it to show.
            main.startActivity(intent);
            show(shadowOf(main).getNextStartedActivity());
        }
    }

    /** Starts the activity, runs the main looper until its screen stops changing, prints it and writes its PNG. */
    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        // One-element arrays let the lambda update these values, since it can only capture
        // effectively final locals.
        String[] seen = {""};
        long[] since = {0};
        waitUntil(() -> {
            String now = screen(window, new StringBuilder()).toString();
            // Any change restarts the quiet period. Because since starts at 0 and seen at "", an
            // empty screen counts as settled as soon as the configuration is in.
            if (!now.equals(seen[0])) {
                seen[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // Both conditions are needed: the configuration must be loaded, and more than 1500 ms
            // must have passed since the last change.
            return ConfigurationManager.getInstance().config != null && System.currentTimeMillis() - since[0] > 1500;
        });
        System.out.print("== " + type.getSimpleName() + "\n" + seen[0]);

        // The bitmap matches the laid-out window; the NATIVE graphics mode on the class lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Written under build.dir, or target when the property is unset, named after the
        // activity's simple name.
        File png = new File(System.getProperty("build.dir", "target"), "screen-" + type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
        return activity;
    }

    /** The texts on screen (not in offscreen pages), in tree order: toolbar and tab titles, texts, web pages. */
    private static StringBuilder screen(View view, StringBuilder lines) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Skips hidden views and views whose left edge lies outside the window's width, which
        // drops pages of a pager scrolled off screen along with their children.
        if (!view.isShown() || at[0] < 0 || at[0] >= view.getRootView().getWidth()) {
            return lines;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            lines.append("toolbar: ").append(((Toolbar) view).getTitle()).append('\n');
        }
        // Tabs are listed with an asterisk on the checked one; returning here keeps the bar's own
        // label views from being printed a second time.
        if (view instanceof NavigationBarView) {
            Menu menu = ((NavigationBarView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                lines.append(item.isChecked() ? "tab*: " : "tab: ").append(item.getTitle()).append('\n');
            }
            return lines;
        }
        // Empty texts are left out, so blank views add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.append("text: ").append(((TextView) view).getText()).append('\n');
        }
        // A web view adds its URL, since its content is not in the view tree.
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            lines.append("page: ").append(((WebView) view).getUrl()).append('\n');
        }
        // Recurses in child order, so lines follow tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                screen(((ViewGroup) view).getChildAt(i), lines);
            }
        }
        return lines;
    }
}
