/*
 * Stand-in for the web-bridge library (not served here): the web view client that the bridge's web view
 * starts with.
 */
package com.getcapacitor;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final Bridge bridge;

    public BridgeWebViewClient(Bridge bridge) {
        this.bridge = bridge;
    }
}
