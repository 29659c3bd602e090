/*
 * Holds the blur reason chosen for a preview thumbnail as an immutable response model. Equality,
 * hashing and the text form all rest on that single field, so two instances with equal reasons
 * compare equal.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.BlurReasonType

class PreviewThumbnailPropertiesFragment(
  val blurReason: BlurReasonType
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreviewThumbnailPropertiesFragment) return false
    return blurReason == other.blurReason
  }

  override fun hashCode(): Int {
    return blurReason.hashCode()
  }

  override fun toString(): String = "PreviewThumbnailPropertiesFragment(blurReason=$blurReason)"
}
