/*
 * Holds the viewer's progress on a drop inside a single self field: minutes watched, subscriptions
 * counted, whether preconditions are met, whether the drop is claimed, and an optional instance
 * ID. Both classes compare and hash by value.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class TimeBasedDropSelfEdgeFragment(
  val self: Self
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeBasedDropSelfEdgeFragment) return false
    if (self != other.self) return false
    return true
  }

  override fun hashCode(): Int = self.hashCode()

  override fun toString(): String = "TimeBasedDropSelfEdgeFragment(self=$self)"

  class Self(
    val currentMinutesWatched: Int,
    val currentSubs: Int,
    val hasPreconditionsMet: Boolean,
    val isClaimed: Boolean,
    val dropInstanceID: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (currentMinutesWatched != other.currentMinutesWatched) return false
      if (currentSubs != other.currentSubs) return false
      if (hasPreconditionsMet != other.hasPreconditionsMet) return false
      if (isClaimed != other.isClaimed) return false
      if (dropInstanceID != other.dropInstanceID) return false
      return true
    }

    /**
     * Starts from the raw currentMinutesWatched and folds in each later field with 31, so minutes
     * 2 and subs 3 give 2*31+3 = 65. Booleans hash to 1231 for true and 1237 for false, and a null
     * dropInstanceID adds 0.
     */
    override fun hashCode(): Int {
      var result = currentMinutesWatched
      result = 31 * result + currentSubs
      result = 31 * result + hasPreconditionsMet.hashCode()
      result = 31 * result + isClaimed.hashCode()
      result = 31 * result + (dropInstanceID?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Self(currentMinutesWatched=$currentMinutesWatched, currentSubs=$currentSubs, hasPreconditionsMet=$hasPreconditionsMet, isClaimed=$isClaimed, dropInstanceID=$dropInstanceID)"
  }
}
