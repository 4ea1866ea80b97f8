package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.model.User;
import com.zenbevex.pln.mobilelearning.preference.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.LearningServer;

/**
 * Starts the stand-in server on a free loopback port for each test and points the app at it. The
 * paths of the requests the app sends are noted in {@link #sent}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected LearningServer server;
    protected final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    private ProxySelector systemSelector;

    @Before
    public void startServer() throws Exception {
        server = LearningServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        // OkHttp asks the default ProxySelector once per request; this one notes the request's path.
        systemSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                sent.add(uri.getPath());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(systemSelector);
        server.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Runs one attempt of exam 1 for budi through the app's ApiClient: registers it, posts the
     * answers for questions 1.. and finishes it.
     */
    protected static Result takeExam(String... answers) throws Exception {
        ApiClient api = ApiService.createService(ApiClient.class);
        int id = api.postRegisterUjian(1, 1).execute().body().getData().getIdUjianHistory();
        JsonArray body = new JsonArray();
        for (int i = 0; i < answers.length; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id_bank_soal", String.valueOf(i + 1));
            answer.addProperty("jawaban", answers[i]);
            body.add(answer);
        }
        api.postJawaban("application/json", "1", "1", String.valueOf(id), body).execute();
        return api.getHasilUjian("1", "1", id).execute().body();
    }

    /** Signs in through the app's API client and keeps the user as LoginActivity does. */
    protected static void signIn(String username, String password) throws Exception {
        User user = ApiService.createService(ApiClient.class).postLogin(username, password, "").execute().body();
        new UserPreference(RuntimeEnvironment.getApplication()).setUser(user.userItem);
    }

    /**
     * Points the app at a loopback server that sends the start of a chunked answer and then
     * drops the connection, so each call fails with an exception that carries no message.
     */
    protected static void dropAnswers() throws IOException {
        final ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = dropping.accept()) {
                    // Reads the whole request first, so closing sends no reset.
                    DataInputStream request = new DataInputStream(socket.getInputStream());
                    int length = 0;
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    request.readFully(new byte[length]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n8\r\n{\"code\":\r\n".getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + dropping.getLocalPort());
    }

    /** Runs the main looper until the condition holds: the server answers on OkHttp's threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /** Waits for the screen to show that text, as its error snackbar does. */
    protected static void waitForText(Activity activity, String text) throws Exception {
        waitFor(() -> ConnectionNoticeTest.findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** Asserts that the activity started the given screen, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
