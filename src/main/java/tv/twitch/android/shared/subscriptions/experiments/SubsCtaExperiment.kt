/*
 * Resolves the user's SUBS_CTA group once, at construction, into a SubsCtaGroup and a flag for
 * whether that group is anything other than CONTROL.
 */
package tv.twitch.android.shared.subscriptions.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class SubsCtaExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    enum class SubsCtaGroup {
        CONTROL,
        VARIANT1,
        VARIANT2,
        VARIANT3
    }

    val subsCtaGroup: SubsCtaGroup
    val isInAnyVariant: Boolean

    init {
        val group = experimentHelper.getGroupForExperiment(Experiment.SUBS_CTA)

        // Matching is exact and case-sensitive, so any other group string maps to CONTROL.
        subsCtaGroup = when(group) {
            "variant1" -> SubsCtaGroup.VARIANT1
            "variant2" -> SubsCtaGroup.VARIANT2
            "variant3" -> SubsCtaGroup.VARIANT3
            else -> SubsCtaGroup.CONTROL
        }

        // This stays consistent with subsCtaGroup because both are fixed in the same init block.
        isInAnyVariant = when(subsCtaGroup) {
            SubsCtaGroup.CONTROL -> false
            else -> true
        }
    }
}
