/*
 * Runs the status, metadata, alerts, authors and topics code against a local com.sun HttpServer,
 * or against port 1, and records what reaches the presenter. The server answers each request with
 * the status named by the first path segment. Each test points one field of a fresh EndpointConfig
 * at such a url before starting a service; start() installs that config into the
 * ConfigurationManager singleton. stop() shuts the server and clears the singleton so other tests
 * see no configuration. Told collects callbacks in a thread-safe list, and first() waits for one
 * because the answer comes back after the service's start call returns.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;
import com.zalnenor.clarin365.AppTest;
import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.fragments.AlertasFragment;
import com.zalnenor.clarin365.model.Metadata;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.model.firebase.Config;
import com.zalnenor.clarin365.model.firebase.EndpointConfig;
import com.zalnenor.clarin365.model.GenericResponse;
import com.zalnenor.clarin365.rest.presenters.AuthorsPresenter;
import com.zalnenor.clarin365.rest.presenters.MetadataPresenter;
import com.zalnenor.clarin365.rest.presenters.TopicsPresenter;
import com.zalnenor.clarin365.rest.responses.AuthorsResponse;
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse;
import com.zalnenor.clarin365.rest.responses.TopicsResponse;
import com.zalnenor.clarin365.rest.services.AuthorsService;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.rest.services.MetadataService;
import com.zalnenor.clarin365.rest.services.StatusService;
import com.zalnenor.clarin365.rest.services.TopicsService;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.ErrorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the presenters are told when a server answers non-2xx (/500/...), answers without a body (/204/...) or
 * can't be reached (port 1): a server here answers each request with the status its path starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorsTest {

    /**
     * Loopback port 1, where the test expects the connection to be refused, so the failure is a
     * ConnectException rather than an HTTP status.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1";

    private HttpServer server;
    private String site;
    private EndpointConfig endpoint;

    /** Records each callback as "TAG: error" (or "success"). */
    private static class Told implements StatusPresenter, MetadataPresenter, AuthorsPresenter, TopicsPresenter {
        /**
         * Thread-safe list, because callbacks may be added while first() polls it from the test
         * thread.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(Status status) {
            calls.add("success");
        }

        @Override
        public void onSuccess(Metadata metadata) {
            calls.add("success");
        }

        @Override
        public void onSuccessGetAuthors(List<AuthorsResponse> authors) {
            calls.add("success");
        }

        @Override
        public void onSuccessGetTopics(List<TopicsResponse> topics) {
            calls.add("success");
        }

        @Override
        public void onSuccessPut(GenericResponse response) {
            calls.add("success");
        }

        @Override
        public void onSuccessDelete(GenericDeleteResponse response) {
            calls.add("success");
        }

        /**
         * Stores the tag followed by the Throwable's toString, which is its class name then its
         * message; the tests compare this exactly. For example, tag STATUS with a Throwable whose
         * message is "Body is null" gives "STATUS: java.lang.Throwable: Body is null".
         */
        @Override
        public void onError(String tag, Throwable error) {
            calls.add(tag + ": " + error);
        }

        /**
         * Blocks through AppTest.waitUntil until any callback has arrived, then returns the
         * earliest one; any later callbacks are ignored.
         */
        String first() {
            AppTest.waitUntil(() -> !calls.isEmpty());
            return calls.get(0);
        }
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into site below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Uses the first path segment as the status code: /500/status/x answers 500 and
            // /204/metadata answers 204. Length -1 sends headers with no body. A path whose first
            // segment is not a number makes parseInt throw inside the handler.
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().split("/")[1]), -1);
            exchange.close();
        });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
        Config config = new Config();
        config.endpoint = endpoint = new EndpointConfig();
        // Installs the shared configuration whose endpoint fields each test fills in before it
        // starts a service.
        ConfigurationManager.getInstance().config = config;
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears the singleton so later tests start with no configuration.
        ConfigurationManager.getInstance().config = null;
    }

    /**
     * Sets the status url, starts a GET with device id "device 1" and returns the first callback
     * recorded.
     */
    private String status(String url) {
        endpoint.get_status = url;
        Told told = new Told();
        new StatusService(RuntimeEnvironment.getApplication(), "device 1", told).startGet();
        return told.first();
    }

    private String metadata(String url) {
        endpoint.get_metadata = url;
        Told told = new Told();
        // The service is given a page url on the local server, while the endpoint it calls is the
        // one set just above.
        new MetadataService(site + "/nota/a.html", told).start();
        return told.first();
    }

    @Test
    public void statusFailuresReachThePresenter() {
        // The three failures give different messages. A non-2xx answer reports an unsuccessful
        // response, a 2xx without a body reports a null body, and a refused connection passes on
        // the network exception itself.
        assertEquals("STATUS: java.lang.Throwable: Response was not successful", status(site + "/500/status/{id}"));
        assertEquals("STATUS: java.lang.Throwable: Body is null", status(site + "/204/status/{id}"));
        assertTrue(status(UNREACHABLE + "/status/{id}").startsWith("STATUS: java.net.ConnectException"));
    }

    @Test
    public void metadataFailuresReachThePresenter() {
        // Unlike the status service's fixed text, metadata puts the failing code in its message,
        // as in "Error: 500".
        assertEquals("METADATA: java.lang.Throwable: Error: 500", metadata(site + "/500/metadata"));
        assertEquals("METADATA: java.lang.Throwable: Body is null", metadata(site + "/204/metadata"));
        assertTrue(metadata(UNREACHABLE + "/metadata").startsWith("METADATA: java.net.ConnectException"));
    }

    @Test
    public void alertsShowTheirErrorWhenTheServerCannotBeReached() {
        // Set before the fragment is added, so the request made while the fragment starts already
        // targets the unreachable port.
        endpoint.get_notifications = UNREACHABLE + "/notifications";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertasFragment alerts = new AlertasFragment();
        // commitNow attaches the fragment synchronously, so requireView() below already has a
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alerts).commitNow();
        View error = alerts.requireView().findViewById(R.id.errorLayout);
        // Waits until the error layout turns visible, which marks the point where the failed
        // request has been handled.
        AppTest.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_api_alertas),
                ((TextView) error.findViewById(R.id.textoError)).getText().toString());
    }

    @Test
    public void followingBeforeTheConfigurationLoadsSendsNothing() {
        // With no configuration at all, the follow and unfollow calls must give up before any
        // request, so no callback, success or error, is recorded.
        ConfigurationManager.getInstance().config = null;
        Told told = new Told();
        new AuthorsService(RuntimeEnvironment.getApplication(), told, "ana-lopez").startPut();
        new AuthorsService(RuntimeEnvironment.getApplication(), told, "ana-lopez").startDelete();
        new TopicsService(RuntimeEnvironment.getApplication(), told, "deportes").startPut();
        new TopicsService(RuntimeEnvironment.getApplication(), told, "deportes").startDelete();
        AppTest.waitUntil(() -> true);
        assertTrue(told.calls.isEmpty());
    }

    @Test
    public void theFirstListedServerErrorIsTheMessage() {
        // parseErrorBody returns the first entry of the errors array. An empty array and a body
        // that is not JSON both give the fixed text "Unknow error".
        assertEquals("token is required", ErrorUtils.INSTANCE.parseErrorBody("{\"errors\":[\"token is required\",\"x\"]}"));
        assertEquals("Unknow error", ErrorUtils.INSTANCE.parseErrorBody("{\"errors\":[]}"));
        assertEquals("Unknow error", ErrorUtils.INSTANCE.parseErrorBody("<html>"));
    }
}
