/* Stand-in for the IVS broadcast SDK's HTTP layer (the SDK is the app maker's own and is not used here; its package differs from com.amazonaws.ivs.net, whose Request/Response lack these members): a request that can be cancelled while in flight. */
package com.amazonaws.ivs.broadcast.net;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public interface Cancellable {
        void cancel();
    }

    private final Object lock = new Object();
    private final String url;
    private final Method method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private ByteBuffer content;
    private Cancellable cancellable;
    private boolean cancelled;

    public Request(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ByteBuffer getContent() {
        return content;
    }

    public Object lock() {
        return lock;
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public void setCancellable(Cancellable cancellable) {
        synchronized (lock) {
            this.cancellable = cancellable;
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
    }
}
