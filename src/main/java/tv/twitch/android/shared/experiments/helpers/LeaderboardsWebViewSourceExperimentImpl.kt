package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.LeaderboardsWebViewSourceExperiment

class LeaderboardsWebViewSourceExperimentImpl @Inject constructor(
    experimentHelper: ExperimentHelper
) : LeaderboardsWebViewSourceExperiment {

    /** The group is looked up on first access; later accesses return the same group. */
    private val experimentGroup by lazy {
        experimentHelper.getGroupForExperiment(Experiment.LEADERBOARD_WEBVIEW_SOURCE)
    }

    /**
     * Lazily computed based on the [experimentGroup].
     */
    override val isActive: Boolean by lazy {
        // Both the plain and the preloaded groups count as active, so isPreloadActive being true
        // always implies isActive. Any unlisted group, including a missing one, reads as inactive.
        experimentGroup == "active_tachyon_15.3" ||
            experimentGroup == "active_twilight_15.3" ||
            experimentGroup == "active_tachyon_preloaded_15.4" ||
            experimentGroup == "active_twilight_preloaded_15.4"
    }

    /**
     * Lazily computed based on the [experimentGroup].
     */
    override val isPreloadActive: Boolean by lazy {
        // Only the preloaded groups qualify.
        experimentGroup == "active_tachyon_preloaded_15.4" ||
            experimentGroup == "active_twilight_preloaded_15.4"
    }

    /**
     * Lazily computed based on the [experimentGroup].
     */
    override val isTachyon: Boolean by lazy {
        // False means the twilight variant whenever isActive is true; on its own it does not imply
        // the experiment is active.
        experimentGroup == "active_tachyon_15.3" ||
            experimentGroup == "active_tachyon_preloaded_15.4"
    }
}
