/*
 * Contract for handling OkHttp responses and supplying the headers for a URL.
 */
package io.norvomex.sdk;

import java.util.Map;

import okhttp3.Response;

public interface NorvoMexInterface {
    void parseResponse(Response response);

    Map<String, String> getHeaders(String url);
}
