/*
 * Enum of activation states, with UNKNOWN__ for any raw value the enum does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ActivationState(val rawValue: String) {
  ACTIVE("ACTIVE"),

  INACTIVE("INACTIVE"),

  REJECTED_PERMISSIONS("REJECTED_PERMISSIONS"),

  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "ActivationState",
      listOf("ACTIVE", "INACTIVE", "REJECTED_PERMISSIONS")
    )

    /**
     * A raw value matching none of the three listed states, including "UNKNOWN__", is mapped to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ActivationState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
