/*
 * Holds two feed ad input fields as Apollo Optional values, with value-based equals, hashCode and
 * toString over both.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * The attributes for a feed ad. This contains data such as the first feed ad session ID.
 */
class FeedAdAttributes(
  val firstFeedAdSessionID: Optional<String> = Optional.Absent,
  val isFireflyOnboardingRequest: Optional<Boolean> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedAdAttributes) return false
    // The Optional wrappers are compared, not their contents, so an Absent field never equals a
    // Present one, even Present(null).
    if (this.firstFeedAdSessionID != other.firstFeedAdSessionID) return false
    if (this.isFireflyOnboardingRequest != other.isFireflyOnboardingRequest) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes each wrapper, so Absent and Present values hash differently.
    var result = firstFeedAdSessionID.hashCode()
    result = 31 * result + isFireflyOnboardingRequest.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedAdAttributes(firstFeedAdSessionID=${firstFeedAdSessionID}, isFireflyOnboardingRequest=${isFireflyOnboardingRequest})"
  }
}
