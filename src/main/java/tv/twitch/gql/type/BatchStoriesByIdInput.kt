/*
 * Holds the arguments for fetching stories in a batch: anchor type, an optional capability list,
 * channel and id, compared by value across all four fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * capabilities has no default, so every caller must pass an Optional, using Optional.Absent to
 * leave it out.
 */
class BatchStoriesByIdInput(
    val anchorType: StoryAnchorType,
    val capabilities: Optional<List<StoryFeatureCapability>?>,
    val channelID: String,
    val id: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as BatchStoriesByIdInput

        if (anchorType != other.anchorType) return false
        if (capabilities != other.capabilities) return false
        if (channelID != other.channelID) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares, in order, with multiplier 31, so equal
     * inputs share a hash.
     */
    override fun hashCode(): Int {
        var result = anchorType.hashCode()
        result = 31 * result + capabilities.hashCode()
        result = 31 * result + channelID.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "BatchStoriesByIdInput(anchorType=$anchorType, capabilities=$capabilities, channelID=$channelID, id=$id)"
}
