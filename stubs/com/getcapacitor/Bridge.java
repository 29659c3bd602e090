/*
 * Stand-in for the web-bridge library (not served here): joins a web view to native plugins. The page
 * posts {pluginId, methodName, callbackId, options} to window.nativeBridge.postMessage; the named
 * @PluginMethod runs with a PluginCall, and its answer goes back to window.nativeBridgeResponse.
 */
package com.getcapacitor;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Bridge {
    private final Fragment fragment;
    private final WebView webView;
    final CapConfig config;
    private final Map<String, PluginHandle> plugins = new LinkedHashMap<>();
    private WebViewClient webViewClient;

    Bridge(Fragment fragment, WebView webView, CapConfig config) {
        this.fragment = fragment;
        this.webView = webView;
        this.config = config;
        setWebViewClient(new BridgeWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "nativeBridge");
    }

    public Context getContext() {
        return fragment.requireContext();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getServerUrl() {
        return config.serverUrl;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        webView.setWebViewClient(webViewClient);
    }

    public PluginHandle getPlugin(String name) {
        return plugins.get(name);
    }

    void registerPlugin(Class<? extends Plugin> pluginClass) {
        CapacitorPlugin annotation = pluginClass.getAnnotation(CapacitorPlugin.class);
        String name = annotation != null ? annotation.name() : pluginClass.getSimpleName();
        try {
            Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
            plugin.attach(this);
            plugins.put(name, new PluginHandle(plugin));
            plugin.load();
        } catch (ReflectiveOperationException e) {
            plugins.put(name, new PluginHandle(null));
        }
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // The plugin method runs on the main thread once the web view's queue reaches it. The
        // library runs plugin methods on its own background plugin thread instead, so a plugin
        // method that blocks here also blocks the UI.
        webView.post(() -> dispatch(message));
    }

    private void dispatch(String message) {
        String callbackId = null;
        try {
            JSObject json = new JSObject(message);
            callbackId = json.getString("callbackId");
            PluginCall call = new PluginCall(this, callbackId, optObject(json.getJSObject("options")));
            PluginHandle handle = plugins.get(json.getString("pluginId"));
            Method method = handle == null || handle.getInstance() == null ? null
                    : findMethod(handle.getInstance().getClass(), json.getString("methodName"));
            if (method == null) {
                call.reject("No plugin method " + json.getString("pluginId") + "." + json.getString("methodName"));
                return;
            }
            method.invoke(handle.getInstance(), call);
        } catch (JSONException | ReflectiveOperationException e) {
            sendResponse(callbackId, false, null);
        }
    }

    private static JSObject optObject(JSObject options) {
        return options != null ? options : new JSObject();
    }

    private static Method findMethod(Class<?> pluginClass, String name) {
        for (Method method : pluginClass.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(PluginMethod.class)
                    && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == PluginCall.class) {
                return method;
            }
        }
        return null;
    }

    void sendResponse(String callbackId, boolean success, JSONObject data) {
        JSONObject response = new JSONObject();
        try {
            response.put("callbackId", callbackId);
            response.put("success", success);
            response.put(success ? "data" : "error", data != null ? data : new JSONObject());
        } catch (JSONException ignored) {
        }
        String script = "window.nativeBridgeResponse && window.nativeBridgeResponse(" + response + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
