package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Purposes a consent signal can refer to.
 */
enum class ConsentPurpose(val rawValue: String) {
  APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS("APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS"),

  CREATE_PERSONALISED_ADS_PROFILE("CREATE_PERSONALISED_ADS_PROFILE"),

  CREATE_PERSONALISED_CONTENT_PROFILE("CREATE_PERSONALISED_CONTENT_PROFILE"),

  DEVELOP_IMPROVE_PRODUCTS("DEVELOP_IMPROVE_PRODUCTS"),

  MEASURE_AD_PERFORMANCE("MEASURE_AD_PERFORMANCE"),

  MEASURE_CONTENT_PERFORMANCE("MEASURE_CONTENT_PERFORMANCE"),

  SELECT_BASIC_ADS("SELECT_BASIC_ADS"),

  SELECT_PERSONALISED_ADS("SELECT_PERSONALISED_ADS"),

  SELECT_PERSONALISED_CONTENT("SELECT_PERSONALISED_CONTENT"),

  STORE_ACCESS_INFO_ON_DEVICE("STORE_ACCESS_INFO_ON_DEVICE"),

  /**
   * Reached when the server sends a value that is not listed here, so parsing never throws on a
   * new purpose.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list leaves out UNKNOWN__, which exists only on the client as the fallback
     * for values this build does not know. Add any new constant both to the enum and here.
     */
    val type: EnumType = EnumType(
      "ConsentPurpose",
      listOf(
          "APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS",
          "CREATE_PERSONALISED_ADS_PROFILE",
          "CREATE_PERSONALISED_CONTENT_PROFILE",
          "DEVELOP_IMPROVE_PRODUCTS",
          "MEASURE_AD_PERFORMANCE",
          "MEASURE_CONTENT_PERFORMANCE",
          "SELECT_BASIC_ADS",
          "SELECT_PERSONALISED_ADS",
          "SELECT_PERSONALISED_CONTENT",
          "STORE_ACCESS_INFO_ON_DEVICE"
      )
    )

    /**
     * Safely return a [ConsentPurpose] with the given raw value,
     * or [UNKNOWN__] if no [ConsentPurpose] found
     *
     * @param rawValue The raw value of the [ConsentPurpose] in upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ConsentPurpose = values().firstOrNull {
      // Matching is exact and case-sensitive, so "given" or a value with stray spaces maps to
      // UNKNOWN__. The search is linear over values(), which allocates a new array on every call.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
