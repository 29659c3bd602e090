/*
 * Stand-in for the web-bridge library (not served here): one call from the page to a plugin method, with
 * its arguments; resolving or rejecting it answers the page's callback.
 */
package com.getcapacitor;

public class PluginCall {
    private final Bridge bridge;
    private final String callbackId;
    private final JSObject data;

    PluginCall(Bridge bridge, String callbackId, JSObject data) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.data = data;
    }

    public JSObject getData() {
        return data;
    }

    public void resolve(JSObject result) {
        bridge.sendResponse(callbackId, true, result);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void reject(String message) {
        JSObject error = new JSObject();
        try {
            error.put("message", message);
        } catch (org.json.JSONException ignored) {
        }
        bridge.sendResponse(callbackId, false, error);
    }
}
