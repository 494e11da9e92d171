/*
 * Covers the article's debug dialog and the walls that an article opens, using ArticleTest's
 * static helpers to start the app, open articles and read started intents from the
 * application-wide queue. The debug test turns the screen while the dialog shows. It then loads
 * and resets urls through the dialog, reads the history list and copies the messaging token, and
 * it sends a push whose saved intent stack is replayed into a new MainActivity. The wall tests
 * rebuild WallActivity from the intent that the finished article queued, because Robolectric only
 * records starts. They also check that a sign-in result or a sign-out is acted on exactly once
 * after a pause and resume.
 */
package com.zalnenor.clarin365;

import static com.zalnenor.clarin365.ArticleTest.ARTICLE;
import static com.zalnenor.clarin365.ArticleTest.SITE;
import static com.zalnenor.clarin365.ArticleTest.article;
import static com.zalnenor.clarin365.ArticleTest.signIn;
import static com.zalnenor.clarin365.ArticleTest.startApp;
import static com.zalnenor.clarin365.ArticleTest.started;
import static com.zalnenor.clarin365.ArticleTest.startedOrNull;
import static com.zalnenor.clarin365.ArticleTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.auth0.android.provider.AuthenticationActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.activities.WallActivity;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.model.MainViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.BackendServer;

/** Job 10, the article's debug dialog, and job 11, the wall that the article opens from the wall answer. */
public class ArticleDebugAndWallTest extends AppTest {

    @Test
    public void debugDialogLoadsAndResetsUrlsKeepsHistoryCopiesTheTokenAndSendsANotification() throws Exception {
        startApp();
        ActivityController<WebViewActivity> controller = article(ARTICLE);
        // Turned while the dialog shows: the new screen starts, without the dialog.
        debugDialog(controller.get());
        // recreate destroys the activity and builds a new one, and controller.get() now returns
        // that new instance, which is why the activity is fetched again below.
        controller.recreate();
        // The condition holds at once, so this only runs the final idle of the main looper,
        // flushing work posted by the recreation.
        waitUntil(() -> true);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DebugDialogFragment"));
        WebViewActivity activity = controller.get();
        WebView page = activity.getViewBinding().newWebView;
        Dialog dialog = debugDialog(activity);
        // The dialog shows the url the WebView loaded, which carries the ?app=true flag the app
        // appends.
        assertEquals(ARTICLE + "?app=true", ((TextView) dialog.findViewById(R.id.urlActual)).getText().toString());
        String other = SITE + "/nota/deportes/final-del-torneo.html";
        ((TextView) dialog.findViewById(R.id.nuevaUrl)).setText(other);
        dialog.findViewById(R.id.cargarURL).performClick();
        // The typed url reaches loadUrl unchanged, while the history rows checked next store it
        // with ?app=true appended.
        assertEquals(other, shadowOf(page).getLastLoadedUrl());

        // debugDialog is called again for each step, to get the dialog that is showing at that
        // moment.
        dialog = debugDialog(activity);
        RecyclerView history = dialog.findViewById(R.id.listaHistorial);
        // Rows from before this test may exist, so positions count back from the end: the last row
        // is the newest load and the one before it is the original article.
        int last = history.getAdapter().getItemCount() - 1;
        assertEquals(ARTICLE + "?app=true", row(history, last - 1));
        assertEquals(other + "?app=true", row(history, last));
        dialog.findViewById(R.id.reset).performClick();
        // Reset loads the site root with the flag, here SITE followed by ?app=true.
        assertEquals(SITE + "?app=true", shadowOf(page).getLastLoadedUrl());

        dialog = debugDialog(activity);
        dialog.findViewById(R.id.copiarFCM).performClick();
        // One looper pass lets the token task's completion run before the clipboard is read.
        waitUntil(() -> true);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((TextView) dialog.findViewById(R.id.pushUrl)).setText("127.0.0.1:18080/nota/cultura/feria-del-libro.html");
        dialog.findViewById(R.id.enviarPush).performClick();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification's PendingIntent holds a stack of intents, and the last one is the top
        // screen, so only that one is replayed into a MainActivity, which must start the article.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        Robolectric.buildActivity(MainActivity.class, stack[stack.length - 1]).setup();
        assertEquals(SITE + "/nota/cultura/feria-del-libro.html",
                started(WebViewActivity.class.getName()).getStringExtra("navigation_url"));
    }

    /**
     * Asserts that the debug button shows, taps it and polls until the fragment tagged
     * DebugDialogFragment exists. requireDialog throws if that fragment has no dialog.
     */
    private static Dialog debugDialog(WebViewActivity activity) {
        assertEquals(View.VISIBLE, activity.getViewBinding().debug.getVisibility());
        activity.getViewBinding().debug.performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DebugDialogFragment") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DebugDialogFragment")).requireDialog();
    }

    /**
     * Creates a view holder with view type 0 and binds the position into it directly, so rows can
     * be read whether or not the RecyclerView laid them out.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.url)).getText().toString();
    }

    @Test
    public void exclusiveArticleShowsTheSubscriberWallWhichDismisses() throws Exception {
        startApp();
        // An exclusive article ends its own WebViewActivity, and the test waits for it to finish
        // before taking the queued WallActivity intent.
        WebViewActivity exclusive = article(SITE + "/exclusivo/entrevista-exclusiva.html").get();
        waitUntil(exclusive::isFinishing);
        Intent opening = started(WallActivity.class.getName());
        ActivityController<WallActivity> controller = Robolectric.buildActivity(WallActivity.class, opening).setup();
        WallActivity wall = controller.get();
        assertEquals("Contenido exclusivo para suscriptores", text(wall, R.id.subscriberwallTitle));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.subscriberWall).getVisibility());
        assertEquals("Esta nota es exclusiva para suscriptores.", text(wall, R.id.wallText).trim());
        // The wall counts as loaded once its progress bar is gone.
        waitUntil(() -> wall.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The text has room on the default screen too.
        assertTrue(wall.findViewById(R.id.wallText).getHeight() > 0);
        // Back on the wall after a while away, a sign-in is still handled once.
        controller.pause().resume();
        // Posting a sign-in result to the wall's view model must start MainActivity once: started
        // consumes that intent, and startedOrNull then finds no second start.
        new ViewModelProvider(wall).get(MainViewModel.class).setLoginSuccessful("yes");
        started(MainActivity.class.getName());
        assertNull(startedOrNull(MainActivity.class.getName()));
        wall.findViewById(R.id.dismiss).performClick();
        assertTrue(wall.isFinishing());

        // A wall type with no wall in the configuration closes at once.
        assertTrue(Robolectric.buildActivity(WallActivity.class, new Intent(opening).putExtra("WALL", "LOGIN_WALL"))
                .setup().get().isFinishing());
    }

    @Test
    public void payWallAfterTheFreeReadsAndAlreadySubscribedSignsOutAndAsksToSignInAgain() throws Exception {
        signIn(startApp());
        // The loop runs FREE_READS + 1 times, because read goes from 0 through FREE_READS
        // inclusive. Were FREE_READS 3, it would open four articles, and only the last would pass
        // the limit.
        for (int read = 0; read <= BackendServer.FREE_READS; read++) {
            article(SITE + "/nota/cultura/estrenos-de-la-semana.html");
        }
        ActivityController<WallActivity> controller =
                Robolectric.buildActivity(WallActivity.class, waitForStart(WallActivity.class.getName())).setup();
        WallActivity wall = controller.get();
        assertEquals("Llegaste al límite de notas gratuitas", text(wall, R.id.paywallTitle));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.payWall).getVisibility());

        wall.findViewById(R.id.isSubscribed).performClick();
        playBrowser(wall);
        // The flow that "already subscribed" starts through playBrowser must end signed out, shown
        // by isLogged turning false.
        waitUntil(() -> !new MainViewModel().isLogged(wall));
        started(MainActivity.class.getName());
        // After the sign-out the resumed wall must start a new sign-in and finish.
        controller.pause().resume();
        started(AuthenticationActivity.class.getName());
        assertTrue(wall.isFinishing());
    }

    private static String text(WallActivity wall, int id) {
        return ((TextView) wall.findViewById(id)).getText().toString();
    }
}
