/*
 * Holds the values of a progress card from a creator-home response: a type, previous and current
 * numbers, an optional change, time bounds and an optional error. Equality and hashing cover every
 * field, so instances built from identical data compare equal and can be used as set members or
 * map keys.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreatorHomeErrorCode

class ProgressCreatorHomeCardFragment(
  val type: String,
  val previousValue: Double,
  val currentValue: Double,
  val delta: Double?,
  val startAt: String?,
  val endAt: String?,
  val error: Error?
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProgressCreatorHomeCardFragment) return false
    // Doubles compare by total order (NaN equals NaN, 0.0 differs from -0.0)
    return type == other.type
        && java.lang.Double.compare(previousValue, other.previousValue) == 0
        && java.lang.Double.compare(currentValue, other.currentValue) == 0
        && (delta as Any?) == other.delta
        && startAt == other.startAt
        && endAt == other.endAt
        && error == other.error
  }

  /**
   * Fields are combined with the multiplier 31, and each null optional contributes 0.
   * Double.hashCode is derived from the value's bits, so it stays consistent with the total-order
   * comparison in equals.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + previousValue.hashCode()
    result = 31 * result + currentValue.hashCode()
    result = 31 * result + (delta?.hashCode() ?: 0)
    result = 31 * result + (startAt?.hashCode() ?: 0)
    result = 31 * result + (endAt?.hashCode() ?: 0)
    result = 31 * result + (error?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ProgressCreatorHomeCardFragment(type=$type, previousValue=$previousValue, currentValue=$currentValue, delta=$delta, startAt=$startAt, endAt=$endAt, error=$error)"

  /**
   * Wraps a single error code for the card, and its equality and hash depend only on that code.
   */
  class Error(
    val code: CreatorHomeErrorCode
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      return code == other.code
    }

    override fun hashCode(): Int {
      return code.hashCode()
    }

    override fun toString(): String = "Error(code=$code)"
  }
}
