/*
 * Exposes whether chat message effect rendering is on, reading the helper's binary on group for
 * the rendering experiment anew on every property access.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.MessageEffectsExperiment

class MessageEffectsExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : MessageEffectsExperiment {

    override val isChatRenderingEnabled: Boolean
        get() {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MESSAGE_EFFECT_RENDERING)
    }
}
