/*
 * Stand-in for the web-bridge library (not served here): the base of a native plugin that the page
 * calls through the bridge. Keeps the page's listeners per event and notifies them.
 */
package com.getcapacitor;

import android.content.Context;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plugin {
    private Bridge bridge;
    private final Map<String, List<PluginCall>> listeners = new HashMap<>();

    void attach(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }

    public Context getContext() {
        return bridge.getContext();
    }

    public PluginConfig getConfig() {
        CapacitorPlugin annotation = getClass().getAnnotation(CapacitorPlugin.class);
        String name = annotation != null ? annotation.name() : getClass().getSimpleName();
        return new PluginConfig(bridge.config.pluginsConfiguration.optJSONObject(name));
    }

    public void load() {
    }

    /**
     * Listeners are only ever added and kept for the plugin's life. This stub has no
     * removeListener or removeAllListeners, which the library's plugins offer, so every registered
     * call keeps getting each event.
     */
    @PluginMethod(returnType = PluginMethod.RETURN_NONE)
    public void addListener(PluginCall call) {
        String eventName = call.getData().getString("eventName");
        if (eventName == null) {
            call.reject("eventName is missing");
            return;
        }
        List<PluginCall> calls = listeners.get(eventName);
        if (calls == null) {
            calls = new ArrayList<>();
            listeners.put(eventName, calls);
        }
        calls.add(call);
    }

    protected void notifyListeners(String eventName, JSObject data) {
        List<PluginCall> calls = listeners.get(eventName);
        if (calls == null) {
            return;
        }
        for (PluginCall call : calls) {
            call.resolve(data);
        }
    }
}
