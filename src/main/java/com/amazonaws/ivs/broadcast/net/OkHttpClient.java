/*
 * Sends the library's Request objects over HTTP through OkHttp and reports results to a
 * ResponseCallback. execute turns the request into an OkHttp request, starts an asynchronous call
 * on one shared client and registers a cancel hook on the Request. OkHttpResponseCallback then
 * checks for cancellation under the request's lock before calling back. The client does not follow
 * redirects itself, so handleRedirect re-executes 301, 302 and 307 responses against their
 * Location with the same Request and callback, and the caller sees only the later response.
 */
package com.amazonaws.ivs.broadcast.net;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

class OkHttpClient implements HttpClient {
    /**
     * The holder class is initialized on first access from client(), so the shared client is built
     * lazily and once, guarded by class initialization; every instance shares its dispatcher and
     * connection pool, with 10 second timeouts, HTTP/1.1 only and redirects left to
     * handleRedirect.
     */
    private static class Holder {
        static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .followRedirects(false)
                .build();
    }

    private static okhttp3.OkHttpClient client() {
        return Holder.client;
    }

    /**
     * Returns true only when it has started a new call, and the caller must then close the
     * original response and not report it. A 403 whose prior response was a redirect follows that
     * earlier redirect. Location is resolved against the URL of the request that received the
     * redirect, so a relative "/a/b" keeps that request's host. A missing or unparsable Location
     * returns false, and the response is delivered as is.
     */
    private boolean handleRedirect(Request request, okhttp3.Response response, ResponseCallback callback) {
        okhttp3.Response redirect = null;
        if (!isHttpRedirectCode(response.code())) {
            // a 403 may follow a redirect, so look at the response that led to it
            if (response.code() == 403) {
                redirect = response.priorResponse();
            }
        } else {
            redirect = response;
        }

        if (redirect != null && isHttpRedirectCode(redirect.code())) {
            String url = redirect.header("Location");
            if (url == null) {
                return false;
            }

            HttpUrl target = redirect.request().url().resolve(url);
            if (target == null) {
                return false;
            }
            execute(request, redirect.request().newBuilder().url(target).build(), callback);
            return true;
        }

        return false;
    }

    /**
     * Only these three codes count as redirects; any other 3xx reaches the callback as an ordinary
     * response.
     */
    private static boolean isHttpRedirectCode(int code) {
        return code == 301 || code == 302 || code == 307;
    }

    @Override
    public void execute(Request request, ResponseCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        RequestBody body = null;

        if (request.getContent() != null) {
            // get copies the bytes between the buffer's position and its limit and moves the
            // position to the limit, so this call consumes the Request's buffer.
            ByteBuffer content = request.getContent();
            byte[] input = new byte[content.remaining()];
            content.get(input);
            body = RequestBody.create(null, input);
        } else if (request.getMethod() == Method.POST) {
            // OkHttp rejects a POST with no body, so an empty one is supplied; a null media type
            // adds no Content-Type, which leaves that header to the request's own headers.
            body = RequestBody.create(null, new byte[0]);
        }

        builder.url(request.getUrl());
        // Locale.ROOT keeps the method name independent of the device locale, where some locales
        // upper-case "i" to a dotted capital.
        builder.method(request.getMethod().toString().toUpperCase(Locale.ROOT), body);

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        execute(request, builder.build(), callback);
    }

    private void execute(Request request, okhttp3.Request okRequest, ResponseCallback callback) {
        // Each call, a redirect's call included, replaces the Request's cancel hook, so a cancel
        // reaches the newest call.
        Call call = client().newCall(okRequest);
        request.setCancellable(new Request.Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        call.enqueue(new OkHttpResponseCallback(request, callback));

    }

    @Override
    public void release() {
    }

    class OkHttpResponseCallback implements Callback {
        private final Request request;
        private final ResponseCallback callback;

        OkHttpResponseCallback(Request request, ResponseCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            synchronized (request.lock()) {
                if (!request.isCancelled()) {
                    this.callback.onError(e);
                }
            }
        }

        @Override
        public void onResponse(Call call, final okhttp3.Response okResponse) {
            synchronized (request.lock()) {
                if (!request.isCancelled()) {
                    Response response = new Response(okResponse.code(), okResponse.request().url().toString());

                    // Repeated headers are folded into one comma-joined value: two values "a=1"
                    // and "b=2" become "a=1,b=2".
                    for (Map.Entry<String, List<String>> entry : okResponse.headers().toMultimap().entrySet()) {
                        List<String> values = entry.getValue();
                        if (values.isEmpty()) {
                            continue;
                        }
                        response.setHeader(entry.getKey(), String.join(",", values));
                    }

                    InputStreamConsumer.Provider provider = new InputStreamConsumer.Provider() {
                        @Override
                        public InputStream getInputStream(int sizeEstimate) throws IOException {
                            ResponseBody body = okResponse.body();

                            if (body == null) {
                                throw new IOException("No body");
                            }

                            return body.byteStream();
                        }
                    };

                    // On a redirect the first response is closed and only the redirected one
                    // reaches the callback.
                    if (!handleRedirect(request, okResponse, callback)) {
                        response.setConsumer(client().dispatcher().executorService(), new InputStreamConsumer(request, provider));
                        callback.onResponse(response);
                    } else {
                        okResponse.close();
                    }
                }
            }
        }
    }
}
