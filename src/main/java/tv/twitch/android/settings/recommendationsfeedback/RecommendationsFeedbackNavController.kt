/*
 * Opens the recommendation-feedback settings page for categories, channels or videos. For each of
 * those three destinations it first records a page click with a tracking label naming the type,
 * then builds the matching per-type fragment and hands it to the router with the given bundle. Any
 * other destination is ignored, so nothing is tracked and no fragment is shown.
 */
package tv.twitch.android.settings.recommendationsfeedback

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.recommendations.DiscoveryContentSettingsTracker
import tv.twitch.android.shared.settings.SettingsNavigationController

class RecommendationsFeedbackNavController @Inject constructor(private val activity: FragmentActivity,
                                                               private val fragmentRouter: IFragmentRouter,
                                                               private val discoveryContentTracker: DiscoveryContentSettingsTracker) : SettingsNavigationController {

    override fun navigateToSettingFragment(settingsDestination: SettingsDestination, bundle: Bundle) {
        // Unsupported destinations yield null here, and the elvis return leaves the method before
        // any routing happens.
        val fragment = when (settingsDestination) {
            SettingsDestination.RecommendationsFeedbackPerCategory -> {
                discoveryContentTracker.recFeedbackSettingsPageClick("rec_feedback_settings_categories")
                RecommendationsSettingsPerTypeFragment.Category()
            }
            SettingsDestination.RecommendationsFeedbackPerChannel -> {
                discoveryContentTracker.recFeedbackSettingsPageClick("rec_feedback_settings_channels")
                RecommendationsSettingsPerTypeFragment.Channel()
            }
            SettingsDestination.RecommendationsFeedbackPerVideos -> {
                discoveryContentTracker.recFeedbackSettingsPageClick("rec_feedback_settings_videos")
                RecommendationsSettingsPerTypeFragment.Videos()
            }
            else -> null
        } ?: return

        // The destination's toString form is passed as the tag, so each destination maps to its
        // own tag when the router adds or recreates the fragment.
        fragmentRouter.addOrRecreateFragment(activity, fragment, settingsDestination.toString(), bundle)
    }

}
