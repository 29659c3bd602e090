/*
 * Decides, from the animated-emotes experiment and the user's chat preference, whether an emote
 * gets the animated badge and how emote lists are ordered. shouldDisplayAnimationIcon combines the
 * asset type with the private preference check, and getEmoteDescriptorBasedOnAssetType turns that
 * result into a descriptor.
 */
package tv.twitch.android.shared.emotes.utils

import java.util.ArrayList
import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

class AnimatedEmotesPresenterUtils @Inject constructor(
    private val animatedEmotesExperiment: AnimatedEmotesExperiment,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile
) {

    // The icon is shown when the feature is on but the user has turned animation off
    private fun shouldDisplayAnimatedEmotes(): Boolean {
        // Example: experiment on and preference off gives true; preference on gives false whatever
        // the experiment says.
        return !chatSettingsPreferencesFile.isAnimatedEmotesEnabled && animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled()
    }

    fun getEmoteDescriptorBasedOnAssetType(assetType: EmoteModelAssetType): EmoteImageDescriptor {
        // Non-animated assets always get NONE.
        return if (shouldDisplayAnimationIcon(assetType)) {
            EmoteImageDescriptor.ANIMATED
        } else EmoteImageDescriptor.NONE
    }

    /**
     * Stable partition: [S1, A1, S2, A2] becomes [A1, A2, S1, S2] in a new list; with the
     * experiment off, the same list instance comes back unchanged.
     */
    fun moveAnimatedEmotesToFront(list: List<EmoteModel>): List<EmoteModel> {
        return if (animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled()) {

            // Filter for animated emotes
            val animatedEmotes =
                list.filter { it.assetType == EmoteModelAssetType.ANIMATED }.toList()
            // Filter for non-animated emotes
            val nonAnimatedEmotes = list.filter { it.assetType != EmoteModelAssetType.ANIMATED }

            val mergedList = ArrayList<EmoteModel>().apply {
                addAll(animatedEmotes)
                addAll(nonAnimatedEmotes)
            }
            return mergedList
        } else list
    }

    // Check off the emote asset type to show the animation icon
    fun shouldDisplayAnimationIcon(assetType: EmoteModelAssetType): Boolean {
        return assetType == EmoteModelAssetType.ANIMATED && shouldDisplayAnimatedEmotes()
    }
}
