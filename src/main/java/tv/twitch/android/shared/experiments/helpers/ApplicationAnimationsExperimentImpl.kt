/*
 * Turns the user's group in the application-animations experiment into animation flags by
 * comparing it with the three group names below. Each getter queries the helper on every access.
 * The log flag is the one value taken from the savant value provider rather than the experiment.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment

private const val EXPERIMENT_NO_ANIMATIONS = "active_no_animations_19.0"
private const val EXPERIMENT_NO_FADE = "active_no_fade_19.0"
private const val EXPERIMENT_NO_THEATRE_CHILDREN = "active_no_theatre_children_19.0"

class ApplicationAnimationsExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider,
) : ApplicationAnimationsExperiment {
    /**
     * True only for the no-animations group; that group sets none of the other disabled flags,
     * which test different group names.
     */
    override val areAllAnimationsDisabled: Boolean
        get() = experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.APPLICATION_ANIMATIONS, EXPERIMENT_NO_ANIMATIONS
        )

    override val isAnimationLogEnabled: Boolean
        get() = savantValueProvider.isAnimationLogEnabled()

    override val isFadeAnimationDisabled: Boolean
        get() = experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.APPLICATION_ANIMATIONS, EXPERIMENT_NO_FADE
        )

    override val isInControlGroup: Boolean
        get() = experimentHelper.isInDefaultControlGroup(Experiment.APPLICATION_ANIMATIONS)

    /**
     * Set by either of two groups: a user in active_no_fade_19.0 gets this and
     * isFadeAnimationDisabled true but isTheatreChildrenAnimationDisabled false.
     */
    override val isRootAnimationDisabled: Boolean
        get() =
            experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.APPLICATION_ANIMATIONS, EXPERIMENT_NO_FADE
            ) || experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.APPLICATION_ANIMATIONS, EXPERIMENT_NO_THEATRE_CHILDREN
            )

    override val isTheatreChildrenAnimationDisabled: Boolean
        get() = experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.APPLICATION_ANIMATIONS, EXPERIMENT_NO_THEATRE_CHILDREN
        )
}
