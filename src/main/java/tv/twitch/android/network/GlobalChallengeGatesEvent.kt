/*
 * Holds the two outcomes a challenge gate can publish. Event carries kind, challenge id and
 * origin, and is compared by value through the hand-written equals and hashCode. OutrightDeny is a
 * single object that carries no data.
 */
package tv.twitch.android.network

sealed class GlobalChallengeGatesEvent {
    class Event(val kind: String, val challengeId: String, val origin: String) : GlobalChallengeGatesEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Event) return false
            if (kind != other.kind) return false
            if (challengeId != other.challengeId) return false
            if (origin != other.origin) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines all three fields with multiplier 31, the same fields equals compares, so
            // equal events hash alike.
            var result = kind.hashCode()
            result = 31 * result + challengeId.hashCode()
            result = 31 * result + origin.hashCode()
            return result
        }

        override fun toString(): String {
            return "Event(kind=$kind, challengeId=$challengeId, origin=$origin)"
        }
    }

    object OutrightDeny : GlobalChallengeGatesEvent()
}
