/*
 * Writes each of the four injected dependencies straight into the matching package-visible field
 * of WebViewDialogFragment. The Boolean injector carries the same @Named marker as the field it
 * fills. The fragment reads these fields when menu items are clicked and when it is dismissed.
 */
package tv.twitch.android.shared.webview;

import javax.inject.Named;

import tv.twitch.android.routing.routers.BrowserRouter;
import tv.twitch.android.shared.share.panel.ShareUtil;
import tv.twitch.android.shared.share.panel.tracking.ShareTracker;

public final class WebViewDialogFragment_MembersInjector {
    public static void injectMBrowserRouter(WebViewDialogFragment webViewDialogFragment, BrowserRouter browserRouter) {
        webViewDialogFragment.mBrowserRouter = browserRouter;
    }

    @Named
    public static void injectMFinishActivityOnWebviewDismiss(WebViewDialogFragment webViewDialogFragment, Boolean bool) {
        webViewDialogFragment.mFinishActivityOnWebviewDismiss = bool;
    }

    public static void injectMShareTracker(WebViewDialogFragment webViewDialogFragment, ShareTracker shareTracker) {
        webViewDialogFragment.mShareTracker = shareTracker;
    }

    public static void injectMShareUtil(WebViewDialogFragment webViewDialogFragment, ShareUtil shareUtil) {
        webViewDialogFragment.mShareUtil = shareUtil;
    }
}
