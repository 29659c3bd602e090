package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The user's consent status.
 */
enum class ConsentStatus(val rawValue: String) {
  /**
   * consent was denied
   */
  DENIED("DENIED"),

  /**
   * consent was given
   */
  GIVEN("GIVEN"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only DENIED and GIVEN are schema values, and UNKNOWN__ is the client fallback.
     */
    val type: EnumType = EnumType("ConsentStatus", listOf("DENIED", "GIVEN"))

    /**
     * Safely return a [ConsentStatus] with the given raw value,
     * or [UNKNOWN__] if no [ConsentStatus] found
     *
     * @param rawValue The raw value of the [ConsentStatus] in upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ConsentStatus = values().firstOrNull {
      // An unrecognised status becomes UNKNOWN__, which is neither DENIED nor GIVEN, so callers
      // must decide how to treat it.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
