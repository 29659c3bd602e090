package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PredictionResult(val rawValue: String) {
  LOSE("LOSE"),
  REFUND("REFUND"),
  WIN("WIN"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the three server values are listed; UNKNOWN__ stays client-side.
     */
    val type: EnumType = EnumType("PredictionResult", listOf(
          "LOSE",
          "REFUND",
          "WIN"
        ))

    /**
     * Unrecognised results fall back to UNKNOWN__ rather than failing the parse.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
