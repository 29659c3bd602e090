/*
 * Holds the input for linking an ad identity to a target device: an Optional mobile identity and a
 * required device ID, compared field by field.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class ConnectAdIdentityInput(
  val mobile: Optional<MobileAdIdentityInput?>,
  val targetDeviceID: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConnectAdIdentityInput) return false
    if (mobile != other.mobile) return false
    if (targetDeviceID != other.targetDeviceID) return false
    return true
  }

  /**
   * Combines the same two fields that equals checks, keeping equal inputs in the same hash bucket.
   */
  override fun hashCode(): Int = mobile.hashCode() * 31 + targetDeviceID.hashCode()

  override fun toString(): String =
      "ConnectAdIdentityInput(mobile=" + mobile + ", targetDeviceID=" + targetDeviceID + ")"
}
