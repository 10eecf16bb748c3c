/*
 * Sends requests through ServerApiAdapter clients to a local MockWebServer and reads back the
 * headers each request actually carried.
 */
package com.alrazo.android.atgmall.Util;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiAdapterTest {

    /**
     * Each call queues one empty response and takes the matching recorded request, so several
     * calls can run in turn against one server.
     */
    private static RecordedRequest send(OkHttpClient client, MockWebServer server) throws Exception {
        server.enqueue(new MockResponse());
        client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void authorizedClientSendsBearerTokenAndAppHeaders() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            RecordedRequest request = send(ServerApiAdapter.provideOkHttpClient("abc"), server);
            assertEquals("Bearer abc", request.getHeader("Authorization"));
            assertEquals("MA", request.getHeader("application-name"));
            assertEquals("ko", request.getHeader("Accept-Language"));

            // An empty token is expected to give an empty Authorization value, not "Bearer " with
            // nothing after it.
            assertEquals("", send(ServerApiAdapter.provideOkHttpClient(""), server).getHeader("Authorization"));
        } finally {
            server.shutdown();
        }
    }
}
