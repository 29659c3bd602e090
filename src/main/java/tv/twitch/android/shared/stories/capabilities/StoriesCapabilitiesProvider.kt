/*
 * Builds the list of story capabilities the client supports by checking four binary experiments,
 * each adding one capability when the user is in its on group. The list is rebuilt on every call,
 * so it reflects current experiment assignments, and FullFlattening is appended last regardless.
 */
package tv.twitch.android.shared.stories.capabilities

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class StoriesCapabilitiesProvider @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {

    fun getEnabledCapabilities(): List<StoriesCapability> {
        val enabledCapabilities = mutableListOf<StoriesCapability>()

        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_MENTIONS)) {
            enabledCapabilities.add(StoriesCapability.MentionSticker)
        }

        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_EDITED_CLIPS)) {
            enabledCapabilities.add(StoriesCapability.PortraitClip)
        }

        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_CREATE_VIDEO)) {
            enabledCapabilities.add(StoriesCapability.Video)
        }

        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.STORIES_RESHARE)) {
            enabledCapabilities.add(StoriesCapability.Reshare)
        }

        // Full flattening is always enabled.
        enabledCapabilities.add(StoriesCapability.FullFlattening)

        // Order follows the checks: with only reshare and mentions on, the result is
        // [MentionSticker, Reshare, FullFlattening].
        return enabledCapabilities
    }
}
