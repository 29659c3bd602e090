/*
 * Swaps a set's emotes while keeping its subtype; generic and owner sets keep only emotes of their
 * own model type, while frequently used sets take all of them.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.extensions

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet

fun EmoteSet.replaceEmotes(
    emotes: List<EmoteModel>
): EmoteSet = when (this) {
    is EmoteSet.FrequentlyUsedEmoteSet -> copy(emotes = emotes)
    is EmoteSet.GenericEmoteSet -> copy(emotes = emotes.filterIsInstance<EmoteModel.Generic>())
    is EmoteSet.OwnerEmoteSet -> copy(emotes = emotes.filterIsInstance<EmoteModel.WithOwner>())
}
