package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

/**
 * Adds all emotes for a given emoteSet to the response emotes, marked with a heart
 */
internal class OwnerEmoteSetEmotesToUiModels(
    private val response: MutableList<Pair<EmoteModel, EmoteImageDescriptor>>
) : (EmoteSet.OwnerEmoteSet) -> Unit {
    /**
     * Appends to the shared response list in set order; nothing is cleared or deduplicated, so
     * calling twice adds every emote twice.
     */
    override operator fun invoke(emoteSet: EmoteSet.OwnerEmoteSet) {
        emoteSet.emotes.forEach {
            response.add(it to EmoteImageDescriptor.HEART)
        }
    }
}
