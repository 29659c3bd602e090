package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteSet

/**
 * Orders emote sets based on the following criteria:
 * 1. FrequentlyUsedEmoteSet
 * 2. Current channel's OwnerEmoteSet
 * 3. Other OwnerEmoteSets, by set id
 * 4. GenericEmoteSet, with set "0" last
 */
internal class EmoteSetSortOrder(
    private val channelId: Int?
) : (EmoteSet, EmoteSet) -> Int {

    /**
     * FrequentlyUsed as emoteSet1 always returns -1, even against another FrequentlyUsed set, so
     * two such sets never compare equal.
     */
    override fun invoke(emoteSet1: EmoteSet, emoteSet2: EmoteSet): Int =
        when (emoteSet1) {
            is EmoteSet.GenericEmoteSet -> when (emoteSet2) {
                is EmoteSet.GenericEmoteSet -> {
                    // Two Generic sets keep their relative order unless exactly one of them is "0".
                    if (emoteSet1.setId == "0" && emoteSet2.setId != "0") {
                        1 // Put the set with id "0" at the end
                    } else if (emoteSet2.setId == "0" && emoteSet1.setId != "0") {
                        -1
                    } else {
                        0
                    }
                }
                is EmoteSet.OwnerEmoteSet -> 1 // Always put Generic sets after Owner sets
                is EmoteSet.FrequentlyUsedEmoteSet -> 1 // Always put Generic sets after FrequentlyUsed sets
            }
            is EmoteSet.OwnerEmoteSet -> when (emoteSet2) {
                is EmoteSet.GenericEmoteSet -> -1 // Always put Owner sets before Generic sets
                is EmoteSet.OwnerEmoteSet -> {
                    // Two sets of the current channel fall through to setId ordering.
                    when {
                        emoteSet1.emoteOwner.id == channelId && emoteSet2.emoteOwner.id != channelId ->
                            // Always put the current channel before other channels
                            -1
                        // A null channelId never matches an owner id, so all Owner sets fall
                        // through to setId ordering.
                        emoteSet2.emoteOwner.id == channelId && emoteSet1.emoteOwner.id != channelId ->
                            1
                        else ->
                            // Order by set id
                            emoteSet1.setId.compareTo(emoteSet2.setId)
                    }
                }
                is EmoteSet.FrequentlyUsedEmoteSet -> 1 // Always put Owner sets after FrequentlyUsed sets
            }
            is EmoteSet.FrequentlyUsedEmoteSet -> {
                -1 // Always put FrequentlyUsed sets first
            }
        }
}
