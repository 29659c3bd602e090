/*
 * Stand-in for the comScore SDK's per-client configuration (see Analytics.java).
 */
package com.comscore;

import java.util.HashMap;
import java.util.Map;

public class ClientConfiguration {
    private final Map<String, String> persistentLabels;

    protected ClientConfiguration(Map<String, String> persistentLabels) {
        this.persistentLabels = new HashMap<>(persistentLabels);
    }

    synchronized void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }
}
