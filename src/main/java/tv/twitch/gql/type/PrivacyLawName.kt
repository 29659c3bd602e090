package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PrivacyLawName(val rawValue: String) {
  /**
   * California Consumer Privacy Act
   *
   */
  CCPA("CCPA"),

  /**
   * General Data Protection Regulation
   *
   */
  GDPR("GDPR"),

  /**
   * Rest of World
   *
   */
  ROW("ROW"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the server's law names; the UNKNOWN__ fallback is not part of the schema.
     */
    val type: EnumType = EnumType("PrivacyLawName", listOf(
          "CCPA",
          "GDPR",
          "ROW"
        ))

    /**
     * Any law name absent from this enum, including an empty string, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
