/*
 * Interface for injecting the dependencies of one WebViewActivity.
 */
package tv.twitch.android.core.activities.webview;

public interface WebViewActivity_GeneratedInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
