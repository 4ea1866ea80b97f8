/*
 * Drives PostJawabanRequest against local HTTP servers and checks what its listener receives: the
 * word "success", or the error text it reports. Each test goes through the post helper, which
 * wires a listener into a one-slot array, calls callApi and pumps the main looper with waitFor
 * until the listener has written the slot. The cases differ only in the server behind
 * api.base.url: the shared server from ServerTestBase, an HttpServer that answers 503, a socket
 * that cuts the answer off, and a stopped server.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.api.PostJawabanRequest;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * What PostJawabanRequest, which posts the exam's answers, reports for each answer it can get.
 */
public class PostJawabanRequestTest extends ServerTestBase {

    /**
     * Robolectric activity handed to the request through setActivity; the tests also use it to
     * look up the expected string resource.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void acceptedAnswersReachTheServerAndReportSuccess() throws Exception {
        signIn("budi", "rahasia");
        ApiClient api = ApiService.createService(ApiClient.class);
        // Registers a fresh attempt first, so the answers below are posted under a history id the
        // server knows.
        int id = api.postRegisterUjian(1, 1).execute().body().getData().getIdUjianHistory();
        // One answer: question bank id 2, question type 1, letter "c".
        JsonArray answers = new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("id_bank_soal", 2);
        answer.addProperty("id_jenis_soal", 1);
        answer.addProperty("jawaban", "c");
        answers.add(answer);

        assertEquals("success", post(id, answers));
        // Reading back a score of 25 for this attempt shows the server stored and graded the
        // posted answer, not just acknowledged it.
        assertEquals(25, api.getHasilUjian("1", "1", id).execute().body().resultData.nilai);
    }

    @Test
    public void refusedAnswersReportTheServerMessage() throws Exception {
        // History id 99 is unknown to the server; the listener gets the server's own message
        // rather than the generic connection error.
        assertEquals("Riwayat ujian tidak ditemukan", post(99, new JsonArray()));
    }

    @Test
    public void anHttpErrorReportsNoConnectionToTheServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 means the system
        // default.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 503 with no body, so the request must turn a bare HTTP
            // error status into the connection error string.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        // Repoints api.base.url, the property ServerTestBase set for the shared server, at this
        // failing server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertEquals(activity.getString(R.string.error_unable_to_connect_to_server), post(1, new JsonArray()));
        } finally {
            // Stopped in finally so the port is released even when the assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void aFailureWithoutMessageReportsNoConnectionToTheServer() throws Exception {
        // dropAnswers makes every call fail with an exception that has no message; the request
        // then falls back to the connection error string.
        dropAnswers();
        assertEquals(activity.getString(R.string.error_unable_to_connect_to_server), post(1, new JsonArray()));
    }

    @Test
    public void anUnreachableServerReportsTheConnectionFailure() throws Exception {
        // With the shared server stopped nothing listens on its port; the check only requires
        // "connect" in the lower-cased message, not an exact text.
        server.stop();
        String error = post(1, new JsonArray());
        assertTrue(error, error.toLowerCase().contains("connect"));
    }

    /** Posts the answers of budi for exam 1 and returns "success" or the reported error. */
    private String post(int idUjianHistory, JsonArray answers) throws Exception {
        // One-slot array so the anonymous listener can write the outcome, since captured locals
        // must be effectively final.
        final String[] outcome = new String[1];
        PostJawabanRequest request = new PostJawabanRequest();
        request.setActivity(activity);
        request.setIdUser(1);
        request.setIdUjian(1);
        request.setIdUjianHistory(idUjianHistory);
        request.setJsonArray(answers);
        request.setOnPostJawabanRequestListener(new PostJawabanRequest.OnPostJawabanRequestListener() {
            @Override
            public void onPostJawabanRequestSuccess(BaseModel baseModel) {
                outcome[0] = "success";
            }

            @Override
            public void onPostJawabanRequestFailed(String error) {
                outcome[0] = error;
            }
        });
        // callApi returns before the answer arrives; waitFor idles the main looper and polls every
        // 10 ms, for up to 15 s, until either listener method has filled the slot.
        request.callApi();
        waitFor(() -> outcome[0] != null);
        // Never null here, because waitFor throws an AssertionError on timeout instead of
        // returning.
        return outcome[0];
    }
}
