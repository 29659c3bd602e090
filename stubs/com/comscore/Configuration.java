/*
 * Stand-in for the comScore SDK's global configuration (see Analytics.java): holds the values it is
 * given. Only the members the project calls.
 */
package com.comscore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final Map<String, String> persistentLabels = new HashMap<>();
    private final List<ClientConfiguration> clients = new ArrayList<>();
    private String applicationName;
    private String applicationVersion;

    /** Sets the label on the global configuration and on every client added so far. */
    public synchronized void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
        for (ClientConfiguration client : clients) {
            client.setPersistentLabel(name, value);
        }
    }

    public synchronized void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public synchronized void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public synchronized void addClient(ClientConfiguration client) {
        clients.add(client);
    }
}
