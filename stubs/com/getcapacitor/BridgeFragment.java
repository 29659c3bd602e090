/*
 * Stand-in for the web-bridge library (not served here): a fragment whose view is a web view; load()
 * builds the bridge from the config, registers the added plugins and opens the server URL.
 */
package com.getcapacitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class BridgeFragment extends Fragment {
    private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();
    private CapConfig config;
    private Bridge bridge;

    public void addPlugin(Class<? extends Plugin> pluginClass) {
        initialPlugins.add(pluginClass);
    }

    public void setConfig(CapConfig config) {
        this.config = config;
    }

    public Bridge getBridge() {
        return bridge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new WebView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load(savedInstanceState);
    }

    protected void load(Bundle savedInstanceState) {
        if (config == null || !(getView() instanceof WebView)) {
            return;
        }
        WebView webView = (WebView) getView();
        bridge = new Bridge(this, webView, config);
        for (Class<? extends Plugin> pluginClass : initialPlugins) {
            bridge.registerPlugin(pluginClass);
        }
        if (config.serverUrl != null) {
            webView.loadUrl(config.serverUrl);
        }
    }
}
