/*
 * Mirrors the GraphQL VideoAssetUploadStatus enum with four schema states plus the UNKNOWN__
 * fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VideoAssetUploadStatus(val rawValue: String) {
  CANCELED("CANCELED"),

  COMPLETED("COMPLETED"),

  COMPLETED_FAILED("COMPLETED_FAILED"),

  INCOMPLETE("INCOMPLETE"),

  /**
   * Returned by safeValueOf for raw values that match no other entry
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType("VideoAssetUploadStatus", listOf("CANCELED", "COMPLETED",
        "COMPLETED_FAILED", "INCOMPLETE"))

    /**
     * Uses a case-sensitive linear scan, so "completed" returns UNKNOWN__ rather than COMPLETED.
     */
    fun safeValueOf(rawValue: String): VideoAssetUploadStatus {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
