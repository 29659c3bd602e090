/*
 * Contract for sending one HTTP request by GET or POST with headers, params and a timeout,
 * returning the response body as a string and reporting failures to an OnErrorListener.
 */
package tv.twitch.android.shared.video.ads.sdk;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Singleton;

@Singleton
public interface AdsHttpClient {
    String executeRequest(String urls, HTTPMethod method, Boolean useSSL, HashMap<String, Object> headers, HashMap<String, Object> params, int timeout, OnErrorListener errorListener) throws IOException, InterruptedException;

    /**
     * HTTP methods.
     */
    enum HTTPMethod {
        POST, GET
    }
}
