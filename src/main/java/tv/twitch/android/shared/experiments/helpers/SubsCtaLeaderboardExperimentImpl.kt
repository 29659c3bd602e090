/*
 * Exposes the user's subs CTA leaderboard variant, parsed from the experiment group. The
 * experiment counts as enabled for any non-null variant other than DISABLED.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperimentVariants

class SubsCtaLeaderboardExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : SubsCtaLeaderboardExperiment {

    /**
     * This is a getter, so the group is read and parsed on every access, and the result is
     * nullable.
     */
    override val currentExperimentVariant: SubsCtaLeaderboardExperimentVariants?
        get() = SubsCtaLeaderboardExperimentVariants.fromStr(experimentHelper.getGroupForExperiment(Experiment.SUBS_CTA_LEADERBOARD))

    override val isExperimentEnabled: Boolean

        get() {
        // Copied to a local so that the null check and the DISABLED comparison use a single read
        // of the group rather than two.
        val currentExperimentVariant = currentExperimentVariant
        return currentExperimentVariant != null && currentExperimentVariant != SubsCtaLeaderboardExperimentVariants.DISABLED
    }

}
