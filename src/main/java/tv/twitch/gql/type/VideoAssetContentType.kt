package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VideoAssetContentType(val rawValue: String) {
  MP4("MP4"),

  /**
   * Returned by safeValueOf for raw values that match no other entry
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType("VideoAssetContentType", listOf("MP4"))

    /**
     * MP4 is the only known value; any other string, such as "mp4", yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): VideoAssetContentType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
