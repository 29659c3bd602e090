/*
 * Maps the string groups of three experiments onto variant enums and turns them into on/off
 * answers. Each group method scans the enum values for one whose value equals the helper's group
 * string, falling back to CONTROL when none matches. The boolean methods treat CONTROL as off and
 * every other variant as on. Animations come from a separate binary experiment.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.MeowGiftSubsExperimentVariants
import tv.twitch.android.provider.experiments.helpers.MeowStandardGiftingExperimentVariants
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperimentVariants

class MeowSubsExperimentImpl @Inject constructor(private val experimentHelper: ExperimentHelper) :
    MeowSubsExperiment {

    override fun meowSubsEnabled(): Boolean {
        // The when is used as an expression with no else, so adding a variant to the enum stops
        // compilation until this mapping covers it.
        return when (meowSubsExperimentGroup()) {
            MeowSubsExperimentVariants.CONTROL -> false
            MeowSubsExperimentVariants.FULL_SCREEN -> true
            MeowSubsExperimentVariants.HALF_SCREEN -> true
        }
    }

    override fun meowGiftSubsEnabled(): Boolean {
        return when (meowGiftSubsExperimentGroup()) {
            MeowGiftSubsExperimentVariants.CONTROL -> false
            MeowGiftSubsExperimentVariants.FULL_SCREEN -> true
            MeowGiftSubsExperimentVariants.HALF_SCREEN -> true
        }
    }

    override fun meowSubsOrGiftSubsEnabled(): Boolean {
        // Subs is checked first; gift subs is looked up only when subs is off.
        return meowSubsEnabled() || meowGiftSubsEnabled()
    }

    override fun allowAnimations(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_GIFT_SUBS_USE_ANIMATIONS)
    }

    override fun meowSubsExperimentGroup(): MeowSubsExperimentVariants {
        MeowSubsExperimentVariants.values().forEach {
            // The group is fetched again on each iteration; a group string that matches no variant
            // falls through to the CONTROL return below.
            if (it.value == experimentHelper.getGroupForExperiment(Experiment.MEOW_SUBS)) {
                return it
            }
        }

        return MeowSubsExperimentVariants.CONTROL
    }

    override fun meowGiftSubsExperimentGroup(): MeowGiftSubsExperimentVariants {
        MeowGiftSubsExperimentVariants.values().forEach {
            if (it.value == experimentHelper.getGroupForExperiment(Experiment.MEOW_GIFT_SUBS)) {
                return it
            }
        }

        return MeowGiftSubsExperimentVariants.CONTROL
    }

    override fun meowStandardGiftingEnabled(): Boolean {
        return when (meowStandardGiftingExperimentGroup()) {
            MeowStandardGiftingExperimentVariants.CONTROL -> false
            MeowStandardGiftingExperimentVariants.ACTIVE -> true
        }
    }

    /**
     * Declared without override, so it is reachable only through this class, not through the
     * interface type.
     */
    fun meowStandardGiftingExperimentGroup(): MeowStandardGiftingExperimentVariants {
        MeowStandardGiftingExperimentVariants.values().forEach {
            if (it.value == experimentHelper.getGroupForExperiment(Experiment.MEOW_SINGLE_GIFTING)) {
                return it
            }
        }

        return MeowStandardGiftingExperimentVariants.CONTROL
    }
}
