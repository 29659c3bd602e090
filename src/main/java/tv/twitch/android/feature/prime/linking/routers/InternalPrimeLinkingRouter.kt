/*
 * Moves the user between the prime linking screens inside the hosting activity, and out of it. The
 * error, progress and subscribe screens are added or recreated through the fragment router under
 * fixed tags, with argument bundles. The login screen goes in as the default fragment without a
 * back stack. Terms of sale open in a web view, and leaving relaunches the app's own launch intent
 * and then finishes this activity.
 */
package tv.twitch.android.feature.prime.linking.routers

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.feature.prime.linking.login.PrimeLinkingLoginFragment
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.subscriptions.R

class InternalPrimeLinkingRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val webViewRouter: WebViewRouter,
    private val activity: FragmentActivity,
    private val packageManager: PackageManager
) {

    fun routeBackToPrimaryActivity() {
        // The launch intent is started before finish so the user lands on the app's main screen
        // rather than behind the closed linking activity.
        activity.startActivity(packageManager.getLaunchIntentForPackage(activity.packageName))
        activity.finish()
    }

    fun routeToPrimeLinkingError(errorType: PrimeLinkingErrorType) {
        val fragment = PrimeLinkingErrorFragment()
        val bundle = Bundle()
        // The error fragment has to read the type back under this same key.
        bundle.putSerializable("SerializableErrorStateType", errorType)
        fragmentRouter.addOrRecreateFragment(activity, fragment, "PrimeLinkingErrorFragment", bundle)
    }

    fun routeToPrimeLinkingProgress(accessToken: String) {
        val fragment = PrimeLinkingProgressFragment()
        val bundle = Bundle()
        // The access token reaches the progress screen only as a fragment argument under this key.
        bundle.putString("StringAmazonAccessToken", accessToken)
        fragmentRouter.addOrRecreateFragment(activity, fragment, "PrimeLinkingProgressFragment", bundle)
    }

    fun routeToPrimeLinkingSubscribe(shouldFinishActivity: Boolean) {
        fragmentRouter.addOrRecreateFragment(activity, PrimeLinkingSubscribeFragment(), "PrimeLinkingSubscribeFragment", PrimeLinkingSubscribeFragment.createArgs(shouldFinishActivity))
    }

    fun routeToPrimeLogin() {
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            PrimeLinkingLoginFragment(),
            "PrimeLinkingLoginFragment"
        )
    }

    fun routeToTermsOfSale() {
        webViewRouter.showWebViewActivity(activity, R.string.subscription_terms_of_sale_url, tv.twitch.android.core.strings.R.string.subscription_terms_of_sale)
    }

}
