package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StreamSort(val rawValue: String) {

  CSGO_SKILL("CSGO_SKILL"),

  LOL_SUMMONER_RANK("LOL_SUMMONER_RANK"),

  RECENT("RECENT"),

  RELEVANCE("RELEVANCE"),

  VIEWER_COUNT("VIEWER_COUNT"),

  VIEWER_COUNT_ASC("VIEWER_COUNT_ASC"),

  /**
   * This value means that enum value was added in the schema, but not yet in SDK
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * Keep this list in step with the constants above, excluding UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "StreamSort",
      listOf(
        "CSGO_SKILL",
        "LOL_SUMMONER_RANK",
        "RECENT",
        "RELEVANCE",
        "VIEWER_COUNT",
        "VIEWER_COUNT_ASC"
    ))

    /**
     * Linear scan over six values; falls back to UNKNOWN__ for anything the schema added later.
     */
    fun safeValueOf(rawValue: String): StreamSort = values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
