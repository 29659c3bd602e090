package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreatorHomeErrorCode(val rawValue: String) {
  LOADER_FAILED("LOADER_FAILED"),
  UNKNOWN("UNKNOWN"),
  /**
   * Returned by safeValueOf for raw values that this app does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "CreatorHomeErrorCode",
      values = listOf(
        "LOADER_FAILED",
        "UNKNOWN"
      ))

    /**
     * UNKNOWN is a real server code, while UNKNOWN__ marks a raw value this app does not know; the
     * two are never merged.
     */
    fun safeValueOf(rawValue: String): CreatorHomeErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
