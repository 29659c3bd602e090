/*
 * Combines an injected named flag with ExperimentHelper group lookups to decide three things:
 * whether the one-chat experience applies, whether its theatre animations are turned off, and
 * whether its first-time tutorial shows on rotation.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class OneChatExperiment @Inject constructor(
    @Named("oneChatEnabled") private val oneChatEnabled: Boolean,
    private val experimentHelper: ExperimentHelper
) {

    /**
     * True only when the flag is set and the ONE_CHAT group is one of the two active variants,
     * Active or ActiveDelayFtue; Control is passed as the second argument of the lookup.
     */
    fun isEnabled() = oneChatEnabled && experimentHelper.getGroupForExperiment(
        Experiment.ONE_CHAT,
        OneChatExperimentVariants.Control.variant) in
        listOf(OneChatExperimentVariants.ActiveDelayFtue.variant, OneChatExperimentVariants.Active.variant)

    /**
     * Evaluates isEnabled first, so a separate binary experiment can only switch animations off
     * for users already enabled.
     */
    fun shouldDisableAnimations() = isEnabled() &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ONE_CHAT_DISABLE_THEATER_ANIMATIONS)

    /**
     * Unlike isEnabled, only the plain Active group qualifies here and ActiveDelayFtue does not.
     */
    fun shouldShowFtueUponRotation() = oneChatEnabled
            && experimentHelper.isInGroupForMultiVariantExperiment(Experiment.ONE_CHAT, OneChatExperimentVariants.Active.variant)
}
