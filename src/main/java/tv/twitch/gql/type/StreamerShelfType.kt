package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StreamerShelfType(val rawValue: String) {

  AUTOHOST("AUTOHOST"),

  DISABLED("DISABLED"),

  TEAM("TEAM"),

  /**
   * This value means that enum value was added in the schema, but not yet in SDK
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * Excludes UNKNOWN__, which exists only on the client.
     */
    val type: EnumType = EnumType(
      "StreamerShelfType",
      listOf(
        "AUTOHOST",
        "DISABLED",
        "TEAM"
    ))

    /**
     * Any unrecognised shelf type becomes UNKNOWN__ instead of failing the parse.
     */
    fun safeValueOf(rawValue: String): StreamerShelfType = values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
