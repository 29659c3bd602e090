/*
 * Places the user in a control or enabled group for personalized browse, picking the holdout
 * experiment by login state, and passes sort options straight from the helper.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.PersonalizedBrowseExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class PersonalizedBrowseExperimentImpl @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val experimentHelper: ExperimentHelperImpl
) : PersonalizedBrowseExperiment {

    /**
     * Recomputed on each read: a logged-in user in the v2 holdout or a logged-out user in the
     * device holdout is Control; anyone else, including a logged-in user only in the device
     * holdout, is DefaultEnabled.
     */
    private val experimentGroup: ExperimentGroup
        get() = if ((accountManager.isLoggedIn &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.LIVERECS_HOLDOUT_V2)) ||
            (!accountManager.isLoggedIn &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.LIVERECS_HOLDOUT_DEVICE))
        ) {
            ExperimentGroup.Control
        } else {
            ExperimentGroup.DefaultEnabled
        }

    enum class ExperimentGroup {
        Control,
        DefaultEnabled
    }

    override fun getBrowseCategoryRestrictedSortOptions(): List<String> {
        return experimentHelper.browseCategoryRestrictedSortOptions
    }

    override fun isInActiveGroup(): Boolean {
        return experimentGroup != ExperimentGroup.Control
    }
}
