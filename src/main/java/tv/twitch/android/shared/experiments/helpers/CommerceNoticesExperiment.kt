/*
 * Maps the user's commerce-notices experiment group to a variant and to two checks. One check
 * serves the regular enabled group, and the other serves the debug groups.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CommerceNoticesExperimentVariants

class CommerceNoticesExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
) {

    val experimentGroup: CommerceNoticesExperimentVariants?
        get() = CommerceNoticesExperimentVariants.fromStr(
            experimentHelper.getGroupForExperiment(Experiment.COMMERCE_NOTICES)
        )

    /**
     * True only for the ENABLED group; the debug groups do not count here.
     */
    fun showNotices(): Boolean =
        experimentHelper.isInGroupForMultiVariantExperiment(
            experiment = Experiment.COMMERCE_NOTICES,
            group = CommerceNoticesExperimentVariants.ENABLED.value,
        )

    /**
     * The when covers every variant, so adding one to the enum fails to compile until it is
     * handled. A null group, from a missing or unknown value, gives false.
     */
    fun showNoticesForDebug(): Boolean =
        when (experimentGroup) {
            null -> false
            CommerceNoticesExperimentVariants.CONTROL -> false
            CommerceNoticesExperimentVariants.ENABLED -> false
            CommerceNoticesExperimentVariants.DEBUG_ONE_CHANNEL -> true
            CommerceNoticesExperimentVariants.DEBUG_MULTI_CHANNEL -> true
            CommerceNoticesExperimentVariants.DEBUG_NO_CHANNEL -> true
        }
}
