/*
 * Holds the input for completing a video asset upload: a required asset ID plus an Optional list
 * of finished parts, with value equality over both fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class CompleteVideoAssetUploadInput(
  val assetID: String,
  val completedParts: Optional<List<CompleteVideoAssetUploadPart?>?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CompleteVideoAssetUploadInput) return false
    if (assetID != other.assetID) return false
    if (completedParts != other.completedParts) return false
    return true
  }

  /**
   * Uses the same two fields as equals, so inputs that compare equal also hash equal.
   */
  override fun hashCode(): Int = assetID.hashCode() * 31 + completedParts.hashCode()

  override fun toString(): String =
      "CompleteVideoAssetUploadInput(assetID=" + assetID + ", completedParts=" + completedParts + ")"
}
