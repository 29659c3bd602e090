/*
 * Sets seven dependencies on a RecapPortalDialogFragment, with one static method per field, each
 * writing its argument straight into the fragment's field. Those fields must be visible from this
 * package for the assignments to compile. Nothing here orders the calls, checks an argument for
 * null or reads a field back. A field therefore stays as it was until its method runs, and a
 * second call overwrites the first value.
 */
package tv.twitch.android.feature.annual.recaps.webview;

import tv.twitch.android.app.core.WebViewUtil;
import tv.twitch.android.core.activities.webview.WebViewHelper;
import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri;

public final class RecapPortalDialogFragment_MembersInjector {
    public static void injectWebViewUtil(RecapPortalDialogFragment recapPortalDialogFragment, WebViewUtil webViewUtil) {
        recapPortalDialogFragment.webViewUtil = webViewUtil;
    }

    public static void injectPresenter(RecapPortalDialogFragment recapPortalDialogFragment, RecapPortalPresenter recapPortalPresenter) {
        recapPortalDialogFragment.presenter = recapPortalPresenter;
    }

    public static void injectMobileWebUri(RecapPortalDialogFragment recapPortalDialogFragment, TwitchMobileWebUri twitchMobileWebUri) {
        recapPortalDialogFragment.mobileWebUri = twitchMobileWebUri;
    }

    public static void injectWebViewHelper(RecapPortalDialogFragment recapPortalDialogFragment, WebViewHelper webViewHelper) {
        recapPortalDialogFragment.webViewHelper = webViewHelper;
    }

    public static void injectRecapUrlUtil(RecapPortalDialogFragment recapPortalDialogFragment, RecapUrlUtil recapUrlUtil) {
        recapPortalDialogFragment.recapUrlUtil = recapUrlUtil;
    }

    /**
     * The field is named buildConfig but holds a BuildConfigUtil, so trace its uses by the field
     * name rather than the type name.
     */
    public static void injectBuildConfig(RecapPortalDialogFragment recapPortalDialogFragment, BuildConfigUtil buildConfigUtil) {
        recapPortalDialogFragment.buildConfig = buildConfigUtil;
    }

    public static void injectFragmentRouter(RecapPortalDialogFragment recapPortalDialogFragment, IFragmentRouter iFragmentRouter) {
        recapPortalDialogFragment.fragmentRouter = iFragmentRouter;
    }
}
