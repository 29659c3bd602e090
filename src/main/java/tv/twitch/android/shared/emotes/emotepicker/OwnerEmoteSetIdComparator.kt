/*
 * Orders owner emote sets by set id as strings, so set "10" sorts before set "9".
 */
package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteSet

/**
 * Orders OwnerEmoteSets by setId
 */
class OwnerEmoteSetIdComparator : Comparator<EmoteSet.OwnerEmoteSet> {
    override fun compare(emoteSet1: EmoteSet.OwnerEmoteSet, emoteSet2: EmoteSet.OwnerEmoteSet) =
        compareValues(emoteSet1.setId, emoteSet2.setId)
}
