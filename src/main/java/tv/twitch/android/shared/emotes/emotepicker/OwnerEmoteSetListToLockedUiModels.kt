/*
 * Flattens a list of owner emote sets into a list supplied by the caller, pairing every emote with
 * the locked descriptor.
 */
package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

/**
 * Adds all locked UI Models for a list of OwnerEmoteSets
 */
internal class OwnerEmoteSetListToLockedUiModels(
    private val response: MutableList<Pair<EmoteModel, EmoteImageDescriptor>>
) : (List<EmoteSet.OwnerEmoteSet>) -> Unit {
    override operator fun invoke(emoteSetList: List<EmoteSet.OwnerEmoteSet>) {
        // Emotes are gathered in set order and then appended after whatever the response list
        // already holds. An empty set list adds nothing.
        val emotes = mutableListOf<EmoteModel.WithOwner>()
        emoteSetList.forEach { emoteSet -> emotes.addAll(emoteSet.emotes) }
        emotes.forEach {
            response.add(it to EmoteImageDescriptor.LOCKED)
        }
    }
}
