package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Emoticon prefix state.
 */
public enum class EmoticonPrefixState(
  public val rawValue: String,
) {
  /**
   * Emoticon is active.
   */
  ACTIVE("ACTIVE"),

  /**
   * Emoticon is pending.
   */
  PENDING("PENDING"),

  /**
   * Emoticon is rejected.
   */
  REJECTED("REJECTED"),

  /**
   * UNKNOWN is a server value that is kept apart from UNSET and from the client fallback
   * UNKNOWN__.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Emoticon not set.
   */
  UNSET("UNSET"),

  /**
   * UNKNOWN__ is the client-only fallback and is not part of the schema list.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("EmoticonPrefixState", listOf("ACTIVE", "PENDING", "REJECTED", "UNKNOWN", "UNSET"))

    /**
     * Any string not matched exactly, including the empty string, returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): EmoticonPrefixState = EmoticonPrefixState.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
