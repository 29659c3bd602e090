/*
 * Carries the optional content length and content type for starting a video asset upload, and
 * compares instances by value; both fields default to Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input type of CreateVideoAssetUpload
 */
class CreateVideoAssetUploadInput(
  val contentLength: Optional<String?> = Optional.Absent,
  val contentType: Optional<VideoAssetContentType?> = Optional.Absent,
) {
  /**
   * The Optional wrappers are compared, so an Absent field is not equal to a Present(null) field,
   * while two inputs built entirely from defaults are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateVideoAssetUploadInput) return false
    if (contentLength != other.contentLength) return false
    if (contentType != other.contentType) return false
    return true
  }

  /**
   * Hashes the wrappers rather than their contents, which keeps the hash consistent with equals.
   */
  override fun hashCode(): Int {
    var result = contentLength.hashCode()
    result = 31 * result + contentType.hashCode()
    return result
  }

  override fun toString(): String = 
      "CreateVideoAssetUploadInput(contentLength=$contentLength, contentType=$contentType)"}
