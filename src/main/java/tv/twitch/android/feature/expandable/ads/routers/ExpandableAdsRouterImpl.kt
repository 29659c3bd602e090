/*
 * Starts ExpandableAdsActivity with the ad HTML passed in the "html_content" extra, serving as the
 * injectable ExpandableAdsRouter.
 */
package tv.twitch.android.feature.expandable.ads.routers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.expandable.ads.activity.ExpandableAdsActivity
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter

class ExpandableAdsRouterImpl @Inject constructor() : ExpandableAdsRouter {

    override fun launchExpandableAdViewActivityBehindTheatre(
        activity: FragmentActivity,
        htmlContent: String,
    ) {
        val intent = Intent(activity, ExpandableAdsActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears any existing task for the activity before it
        // starts, so the ad activity becomes the root of a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("html_content", htmlContent)
        activity.startActivity(intent)
    }
}
