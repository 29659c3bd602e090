package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The screen ConsentSignal originated from.
 */
enum class ConsentScreen(val rawValue: String) {
  /**
   * The consent banner
   */
  CONSENT_BANNER("CONSENT_BANNER"),

  /**
   * The consent modal
   */
  CONSENT_MODAL("CONSENT_MODAL"),

  /**
   * A default screen
   */
  DEFAULT("DEFAULT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out on purpose because it is not a schema value; keep this list in step
     * with the constants above.
     */
    val type: EnumType = EnumType("ConsentScreen", listOf("CONSENT_BANNER", "CONSENT_MODAL",
        "DEFAULT"))

    /**
     * Safely return a [ConsentScreen] with the given raw value,
     * or [UNKNOWN__] if no [ConsentScreen] found
     *
     * @param rawValue The raw value of the [ConsentScreen] in upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ConsentScreen = values().firstOrNull {
      // The comparison is case-sensitive, and an empty string falls through to UNKNOWN__.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
