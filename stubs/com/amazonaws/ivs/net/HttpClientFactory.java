/*
 * Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): the client
 * sends each request with HttpURLConnection on the calling thread and reports the status or the failure.
 */
package com.amazonaws.ivs.net;

import android.content.Context;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;

public class HttpClientFactory {
    public static HttpClient create(Context context) {
        return new HttpClient() {
            @Override
            public void execute(Request request, ResponseCallback callback) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setRequestMethod(request.method.name());
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.content != null) {
                        ByteBuffer content = request.content.duplicate();
                        byte[] body = new byte[content.remaining()];
                        content.get(body);
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    callback.onResponse(new Response(connection.getResponseCode()));
                } catch (IOException | RuntimeException e) {
                    callback.onError(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            public void release() {
            }
        };
    }
}
