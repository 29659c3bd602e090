/*
 * Opens creator analytics, first through the Navigator's CreatorAnalyticsStreamSummary
 * destination. If navigateTo throws IllegalStateException, it adds a fragment directly instead:
 * the full analytics fragment when the CREATOR_ANALYTICS experiment is on, the stream summary
 * fragment otherwise.
 */
package tv.twitch.android.feature.creator.analytics

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment

class CreatorAnalyticsEntryRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val experimentHelper: ExperimentHelper,
    private val fragmentRouter: IFragmentRouter,
    private val navigator: Navigator
) {

    /**
     * The bundle reaches only the fallback fragments, not the navigator call; the activity
     * parameter, not the injected one, is used on every path.
     */
    fun goToCreatorAnalytics(activity: FragmentActivity, bundle: Bundle?) {
        try {
            navigator.navigateTo(activity, NavigationDestination.CreatorAnalyticsStreamSummary)
        } catch (e: IllegalStateException) {
            if (isAnalyticsEnabled()) {
                goToAnalytics(activity, bundle)
            } else {
                goToStreamSummary(activity, bundle)
            }
        }
    }

    private fun isAnalyticsEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_ANALYTICS)

    private fun goToStreamSummary(activity: FragmentActivity, bundle: Bundle?) {
        // Each fallback passes its own tag, so addOrReturnToFragment keeps the two screens apart;
        // a null bundle is passed through unchanged.
        fragmentRouter.addOrReturnToFragment(
            activity,
            CreatorAnalyticsStreamSummaryFragment(),
            "CreatorAnalyticsStreamSummaryFragment",
            bundle
        )
    }

    private fun goToAnalytics(activity: FragmentActivity, bundle: Bundle?) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            CreatorAnalyticsFragment(),
            "CreatorAnalyticsFragment",
            bundle
        )
    }
}
