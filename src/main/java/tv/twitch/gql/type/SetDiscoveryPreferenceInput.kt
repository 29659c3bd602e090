/*
 * Carries the two optional fields of a discovery-preference update, each defaulting to
 * Optional.Absent, and compares and hashes instances by both fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class SetDiscoveryPreferenceInput(
  val blockedTypes: Optional<List<DiscoveryPreferenceType>> = Optional.Absent,
  val isPreviewBlurEnabled: Optional<Boolean> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetDiscoveryPreferenceInput) return false
    if (blockedTypes != other.blockedTypes) return false
    if (isPreviewBlurEnabled != other.isPreviewBlurEnabled) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the two field hashes with the usual multiplier of 31, in the same field order as
    // equals, so inputs that are equal always share a hash code.
    var result = blockedTypes.hashCode()
    result = 31 * result + isPreviewBlurEnabled.hashCode()
    return result
  }

  override fun toString(): String = "SetDiscoveryPreferenceInput(blockedTypes=${blockedTypes}, isPreviewBlurEnabled=${isPreviewBlurEnabled})"
}
