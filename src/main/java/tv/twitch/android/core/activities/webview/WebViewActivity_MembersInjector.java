/*
 * Static helpers that each assign one dependency to a WebViewActivity field: the presenter
 * factory, account manager, fragment router and toast helper. They only assign and never validate,
 * so a null argument is stored as is, and a repeated call replaces the earlier value.
 */
package tv.twitch.android.core.activities.webview;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.util.ToastUtil;

public final class WebViewActivity_MembersInjector {
    public static void injectPresenterFactory(WebViewActivity webViewActivity, WebViewActivityPresenter.Factory factory) {
        webViewActivity.presenterFactory = factory;
    }

    public static void injectAccountManager(WebViewActivity webViewActivity, TwitchAccountManager twitchAccountManager) {
        webViewActivity.accountManager = twitchAccountManager;
    }

    public static void injectFragmentRouter(WebViewActivity webViewActivity, IFragmentRouter iFragmentRouter) {
        webViewActivity.fragmentRouter = iFragmentRouter;
    }

    public static void injectToastUtil(WebViewActivity webViewActivity, ToastUtil toastUtil) {
        webViewActivity.toastUtil = toastUtil;
    }
}
