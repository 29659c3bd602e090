package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Special features a consent signal can refer to.
 */
enum class ConsentSpecialFeature(val rawValue: String) {
  ACTIVELY_SCAN_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION("ACTIVELY_SCAN_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION"),

  USE_PRECISE_GEO_DATA("USE_PRECISE_GEO_DATA"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The two schema values are listed here, while UNKNOWN__ exists only on the client. Any
     * constant added to the enum must also be added here.
     */
    val type: EnumType = EnumType(
      "ConsentSpecialFeature",
      listOf(
          "ACTIVELY_SCAN_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION",
          "USE_PRECISE_GEO_DATA"
      )
    )

    /**
     * Safely return a [ConsentSpecialFeature] with the given raw value,
     * or [UNKNOWN__] if no [ConsentSpecialFeature] found
     *
     * @param rawValue The raw value of the [ConsentSpecialFeature] in upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ConsentSpecialFeature = values().firstOrNull {
      // A value that matches no constant, including a different casing, returns UNKNOWN__ rather
      // than throwing.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
