package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryVisibilityStatus(val rawValue: String) {

  ACTIVE("ACTIVE"),

  EXPIRED("EXPIRED"),

  PENDING("PENDING"),

  /**
   * This value means that enum value was added in the schema, but not yet in SDK
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * Lists only schema values; UNKNOWN__ is client-side and must never be sent back.
     */
    val type: EnumType = EnumType(
      "StoryVisibilityStatus",
      listOf(
        "ACTIVE",
        "EXPIRED",
        "PENDING"
    ))

    /**
     * Unrecognised strings map to UNKNOWN__ instead of throwing, so new server values stay
     * parseable.
     */
    fun safeValueOf(rawValue: String): StoryVisibilityStatus = values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
