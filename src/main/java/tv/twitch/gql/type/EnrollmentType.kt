package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type of enrolment the user wants.
 */
public enum class EnrollmentType(
  public val rawValue: String,
) {
  /**
   * Enrols the user in Story Camera.
   */
  STORIES("STORIES"),

  /**
   * UNKNOWN__ is the only fallback here, because the schema has no UNKNOWN value for this type.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * This lists STORIES alone; every other string passed to safeValueOf maps to UNKNOWN__.
     */
    public val type: EnumType = EnumType("EnrollmentType", listOf("STORIES"))

    /**
     * Any value other than exactly "STORIES" returns UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): EnrollmentType = EnrollmentType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
