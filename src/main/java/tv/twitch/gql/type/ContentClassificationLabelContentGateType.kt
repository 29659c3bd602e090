package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * Definition of content gating requirements
 */
enum class
ContentClassificationLabelContentGateType(val rawValue: String) {
  /**
   * No content gate is required to consume the content
   */
  CONTENT_GATE_NOT_REQUIRED("CONTENT_GATE_NOT_REQUIRED"),

  /**
   * User must be of a specific age in a specific region
   */
  CONTENT_GATE_TYPE_AGE_AND_REGION("CONTENT_GATE_TYPE_AGE_AND_REGION"),

  /**
   * User must be in a specific region
   */
  CONTENT_GATE_TYPE_REGION("CONTENT_GATE_TYPE_REGION"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list has three entries while the enum has four constants; UNKNOWN__ is the extra
     * one, kept as a client fallback. When adding a gate type, update the enum and this list
     * together.
     */
    val type: EnumType = EnumType(
      "ContentClassificationLabelContentGateType",

      listOf(
          "CONTENT_GATE_NOT_REQUIRED",

          "CONTENT_GATE_TYPE_AGE_AND_REGION",

          "CONTENT_GATE_TYPE_REGION"
      )
    )

    /**
     * Safely return a [ContentClassificationLabelContentGateType] with the given raw value,
     * or [UNKNOWN__] if no [ContentClassificationLabelContentGateType] found
     *
     * @param rawValue The raw value of the [ContentClassificationLabelContentGateType] in
     * upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ContentClassificationLabelContentGateType =
        values().firstOrNull {
      // An unrecognised gate type yields UNKNOWN__, not CONTENT_GATE_NOT_REQUIRED, so an unknown
      // value never reads as "no gate".
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
