/*
 * Reports whether mentions are turned on. It returns true only when the helper places this client
 * in the on group of the binary CREATOR_STORIES_MENTIONS experiment.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CreatorBriefsMentionsExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun isEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_MENTIONS)
    }
}
