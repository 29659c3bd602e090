/*
 * Reports whether chat renders gigantified emotes, based only on the user being in the on group of
 * one binary experiment.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.GigantifiedEmotesExperiment

class GigantifiedEmotesExperimentImpl @Inject constructor(private val experimentHelper: ExperimentHelper) :
    GigantifiedEmotesExperiment {
    /**
     * Evaluated on each access rather than stored, so it reflects whatever group the experiment
     * helper returns at that time.
     */
    override val isChatRenderingEnabled: Boolean
        get() {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GIGANTIFIED_EMOTE_CHAT_RENDER_ENABLED)
    }
}
