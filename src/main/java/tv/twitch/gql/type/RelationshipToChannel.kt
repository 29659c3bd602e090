/*
 * Maps the schema enum RelationshipToChannel onto Kotlin constants keyed by their raw strings,
 * with an extra fallback constant for strings the client does not know.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class RelationshipToChannel(
  public val rawValue: String,
) {
  CHATTER("CHATTER"),
  FOLLOWER("FOLLOWER"),
  SUBSCRIBER("SUBSCRIBER"),
  /**
   * A real schema value and distinct from UNKNOWN__, so safeValueOf("UNKNOWN") returns this
   * constant.
   */
  UNKNOWN("UNKNOWN"),
  VIEWER("VIEWER"),
  /**
   * An unknown RelationshipToChannel, returned by safeValueOf for unrecognized raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the schema's own names, so the UNKNOWN__ fallback never appears in the
     * descriptor.
     */
    public val type: EnumType = EnumType(
      "RelationshipToChannel",
      listOf(
        "CHATTER",
        "FOLLOWER",
        "SUBSCRIBER",
        "UNKNOWN",
        "VIEWER",
      ),
    )

    /**
     * Does a linear, case-sensitive search over values(), so "follower" finds nothing and yields
     * UNKNOWN__ rather than throwing as valueOf would.
     */
    public fun safeValueOf(rawValue: String): RelationshipToChannel = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
