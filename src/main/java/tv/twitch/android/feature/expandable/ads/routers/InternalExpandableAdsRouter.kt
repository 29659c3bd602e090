/*
 * Opens ad links in a Custom Tab and adds the expandable ad fragment to a given activity.
 * launchCustomTab builds a tab intent with a hiding URL bar and instant apps off. It pins the
 * intent to the package that CustomTabHelper returns, when there is one, and keeps the tab out of
 * history. routeToExpandableAdWebView hands a new ExpandableAdFragment to IFragmentRouter without
 * a back stack entry.
 */
package tv.twitch.android.feature.expandable.ads.routers

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.expandable.ads.CustomTabHelper
import tv.twitch.android.feature.expandable.ads.ExpandableAdFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class InternalExpandableAdsRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val customTabHelper: CustomTabHelper,
) {

    fun launchCustomTab(activity: FragmentActivity, url: String) {
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        builder.setUrlBarHidingEnabled(true)
        builder.setInstantAppsEnabled(false)
        val customTabsIntent = builder.build()
        val packageName = customTabHelper.getCustomTabsPackage(activity)
        // With no package found the intent stays unpinned and the system resolves the VIEW intent
        // as usual.
        packageName?.let {
            customTabsIntent.intent.setPackage(packageName)
        }
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // With NO_HISTORY the tab activity is not kept in the history stack once the user leaves
        // it.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    fun routeToExpandableAdWebView(activity: FragmentActivity) {
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            ExpandableAdFragment(),
            "ExpandableAdFragment",
        )
    }
}
