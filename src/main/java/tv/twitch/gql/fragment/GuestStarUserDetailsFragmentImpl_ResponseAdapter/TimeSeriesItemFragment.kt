/*
 * Holds one timestamped numeric sample and compares it by value.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class TimeSeriesItemFragment(
  val timestamp: String,
  val `value`: Double
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeSeriesItemFragment) return false
    if (timestamp != other.timestamp) return false
    // compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which matches how
    // Double hashCode behaves.
    if (`value`.compareTo(other.`value`) != 0) return false
    return true
  }

  override fun hashCode(): Int {
    var result = timestamp.hashCode()
    result = 31 * result + `value`.hashCode()
    return result
  }

  override fun toString(): String =
      "TimeSeriesItemFragment(timestamp=$timestamp, value=$value)"
}
