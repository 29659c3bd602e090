/*
 * Carries the arguments for blocking a user: a required target user ID plus an optional reason and
 * source context, compared by value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * reason and sourceContext have no defaults, so callers pass Optional.Absent to omit one;
 * Optional.Present(null) is a different value under equals and hashCode.
 */
class BlockUserInput(
    val reason: Optional<String?>,
    val sourceContext: Optional<BlockContext?>,
    val targetUserID: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as BlockUserInput

        if (reason != other.reason) return false
        if (sourceContext != other.sourceContext) return false
        if (targetUserID != other.targetUserID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + sourceContext.hashCode()
        result = 31 * result + targetUserID.hashCode()
        return result
    }

    override fun toString(): String =
        "BlockUserInput(reason=$reason, sourceContext=$sourceContext, targetUserID=$targetUserID)"
}
