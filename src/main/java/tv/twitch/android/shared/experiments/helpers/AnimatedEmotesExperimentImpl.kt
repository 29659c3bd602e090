/*
 * Exposes animated-emote settings by mapping the user's group in the animated-emotes experiment to
 * a variant. Every access looks the group up again. A group that fromStr does not recognise, or a
 * missing one, yields null, which turns the feature off and makes the chat duration null.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperimentVariants

class AnimatedEmotesExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : AnimatedEmotesExperiment {

    override val getAnimatedEmotesDurationInChatMilliseconds: Int?
        get() = getCurrentAnimatedEmotesExperimentVariant()?.chatAnimationDuration

    override fun isAnimatedEmotesFeatureEnabled(): Boolean = getCurrentAnimatedEmotesExperimentVariant()?.isAnimatedEmotesEnabled ?: false

    private fun getCurrentAnimatedEmotesExperimentVariant(): AnimatedEmotesExperimentVariants? {
        return AnimatedEmotesExperimentVariants.fromStr(
            experimentHelper.getGroupForExperiment(Experiment.ANIMATED_EMOTES)
        )
    }
}
