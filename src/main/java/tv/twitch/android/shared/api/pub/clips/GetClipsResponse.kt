/*
 * Holds one page of clips and a nullable cursor, with equality, hashing and toString written by
 * hand.
 */
package tv.twitch.android.shared.api.pub.clips

import tv.twitch.android.models.clips.ClipModel

class GetClipsResponse(
    val models: List<ClipModel>,
    val cursor: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as GetClipsResponse

        if (models != other.models) return false
        if (cursor != other.cursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = models.hashCode()
        // Uses the multiplier 31 and maps a null cursor to 0. This matches equals, so equal
        // responses always hash equally.
        result = 31 * result + (cursor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetClipsResponse(models=$models, cursor=$cursor)"
    }
}
