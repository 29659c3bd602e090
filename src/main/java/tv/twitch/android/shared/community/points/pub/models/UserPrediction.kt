/*
 * Holds a stake of points on one outcome of an event, with hand-written equals, hashCode and
 * toString giving it value semantics over all three fields.
 */
package tv.twitch.android.shared.community.points.pub.models

class UserPrediction(
    val eventId: String,
    val outcomeId: String,
    val points: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPrediction) return false

        if (eventId != other.eventId) return false
        if (outcomeId != other.outcomeId) return false
        if (points != other.points) return false

        return true
    }

    /**
     * Mixes the three fields with multiplier 31, matching equals so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + outcomeId.hashCode()
        result = 31 * result + points
        return result
    }

    override fun toString(): String {
        return "UserPrediction(eventId=$eventId, outcomeId=$outcomeId, points=$points)"
    }

}
