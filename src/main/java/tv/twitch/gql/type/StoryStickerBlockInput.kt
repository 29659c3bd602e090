/*
 * Input value that holds an optional emote and an optional placement. Equality is by value, so two
 * inputs built from equal fields compare and hash alike.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Optional.Absent, which means omitted and is distinct from
 * Optional.Present(null).
 */
class StoryStickerBlockInput(
    val emote: Optional<StoryEmoteTokenInput?> = Optional.Absent,
    val placement: Optional<StoryLayerPlacementInput?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryStickerBlockInput) return false
        if (emote != other.emote) return false
        if (placement != other.placement) return false
        return true
    }

    /**
     * Folds the fields together with a factor of 31, matching the fields used in equals.
     */
    override fun hashCode(): Int {
        var result = emote.hashCode()
        result = 31 * result + placement.hashCode()
        return result
    }

    override fun toString(): String = "StoryStickerBlockInput(emote=$emote, placement=$placement)"
}
