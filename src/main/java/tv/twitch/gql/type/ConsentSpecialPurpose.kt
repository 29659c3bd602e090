package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Special purposes a consent signal can refer to.
 */
enum class ConsentSpecialPurpose(val rawValue: String) {
  ENSURE_SECURITY_PREVENT_FRAUD_DEBUG("ENSURE_SECURITY_PREVENT_FRAUD_DEBUG"),

  SAVE_AND_COMMUNICATE_PRIVACY_CHOICES("SAVE_AND_COMMUNICATE_PRIVACY_CHOICES"),

  TECHNICALLY_DELIVER_ADS_CONTENT("TECHNICALLY_DELIVER_ADS_CONTENT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is kept off this schema list. The remaining three names must match the rawValue
     * strings exactly.
     */
    val type: EnumType = EnumType(
      "ConsentSpecialPurpose",
      listOf(
          "ENSURE_SECURITY_PREVENT_FRAUD_DEBUG",
          "SAVE_AND_COMMUNICATE_PRIVACY_CHOICES",
          "TECHNICALLY_DELIVER_ADS_CONTENT"
      )
    )

    /**
     * Safely return a [ConsentSpecialPurpose] with the given raw value,
     * or [UNKNOWN__] if no [ConsentSpecialPurpose] found
     *
     * @param rawValue The raw value of the [ConsentSpecialPurpose] in upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ConsentSpecialPurpose = values().firstOrNull {
      // A lookup miss yields UNKNOWN__, so callers must handle it as a possible result alongside
      // the three real purposes.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
