/*
 * Stand-in for the web-bridge library (not served here): a plugin's own entry of the bridge's plugins
 * configuration.
 */
package com.getcapacitor;

import org.json.JSONObject;

public class PluginConfig {
    private final JSONObject config;

    PluginConfig(JSONObject config) {
        this.config = config != null ? config : new JSONObject();
    }

    public String getString(String key) {
        Object value = config.opt(key);
        return value instanceof String ? (String) value : null;
    }
}
