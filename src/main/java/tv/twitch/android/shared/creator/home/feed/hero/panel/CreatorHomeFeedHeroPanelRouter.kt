/*
 * Opens creator analytics from a hero panel card. It passes the given string, which the presenter
 * fills with the tapped card id, under the bundle key "content".
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsEntryRouter

class CreatorHomeFeedHeroPanelRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val analyticsEntryRouter: CreatorAnalyticsEntryRouter
) {

    fun goToCreatorAnalytics(contentType: String?) {
        val info = Bundle()
        info.putString("content", contentType)
        analyticsEntryRouter.goToCreatorAnalytics(activity, info)
    }
}
