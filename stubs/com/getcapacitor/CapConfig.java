/*
 * Stand-in for the web-bridge library (not served here): the bridge's configuration, the page's URL and
 * each plugin's settings keyed by plugin name.
 */
package com.getcapacitor;

import android.content.Context;
import org.json.JSONObject;

public class CapConfig {
    final String serverUrl;
    final JSONObject pluginsConfiguration;

    private CapConfig(Builder builder) {
        serverUrl = builder.serverUrl;
        pluginsConfiguration = builder.pluginsConfiguration != null ? builder.pluginsConfiguration : new JSONObject();
    }

    public static class Builder {
        private String serverUrl;
        private JSONObject pluginsConfiguration;

        public Builder(Context context) {
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setPluginsConfiguration(JSONObject pluginsConfiguration) {
            this.pluginsConfiguration = pluginsConfiguration;
            return this;
        }

        public CapConfig create() {
            return new CapConfig(this);
        }
    }
}
