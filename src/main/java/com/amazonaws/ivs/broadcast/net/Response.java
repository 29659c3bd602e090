/*
 * Holds the HTTP status, the final URL and the headers, and leaves body reading to a
 * StreamConsumer that can run on a supplied executor.
 */
package com.amazonaws.ivs.broadcast.net;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

public class Response {
    /**
     * Lookups ignore case, so "content-type" finds a value stored as "Content-Type"; setting the
     * same name again replaces the earlier value.
     */
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final int status;
    private final String url;
    private StreamConsumer consumer;
    private ExecutorService executorService;

    Response(int status, String url) {
        this.status = status;
        this.url = url;
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    /**
     * @return The HTTP status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    public void readContent(final ReadCallback callback) {
        // With an executor the consumer runs asynchronously on it; without one it runs on the
        // caller's thread before readContent returns.
        if (executorService != null) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    consumer.consume(callback);
                }
            });
        } else {
            consumer.consume(callback);
        }
    }

    public void setConsumer(ExecutorService executorService, StreamConsumer consumer) {
        this.executorService = executorService;
        this.consumer = consumer;
    }

    public void setHeader(String k, String v) {
        // A null name is dropped because this case-insensitive comparator cannot compare null
        // keys.
        if (k != null) {
            headers.put(k, v);
        }
    }
}
