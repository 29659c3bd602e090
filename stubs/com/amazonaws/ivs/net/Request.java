/* Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): a request. */
package com.amazonaws.ivs.net;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    final String url;
    final Method method;
    final Map<String, String> headers = new LinkedHashMap<>();
    ByteBuffer content;

    public Request(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The body, read from its position to its limit when the request is sent. */
    public void setContent(ByteBuffer content) {
        this.content = content;
    }
}
