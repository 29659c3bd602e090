/*
 * Stand-in for the web-bridge library (not served here): a plugin registered with the bridge and its
 * loaded instance.
 */
package com.getcapacitor;

public class PluginHandle {
    private final Plugin instance;

    PluginHandle(Plugin instance) {
        this.instance = instance;
    }

    public Plugin getInstance() {
        return instance;
    }
}
