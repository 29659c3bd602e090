package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * automod-caught message status
 */
public enum class AutoModCaughtMessageStatus (
  public val rawValue: String
) {
  ALLOWED("ALLOWED"),

  APPROVED("APPROVED"),

  /**
   * the message was denied
   */
  DENIED("DENIED"),

  /**
   * the message has expired
   */
  EXPIRED("EXPIRED"),

  INVALID("INVALID"),

  /**
   * the message is still unactioned
   */
  PENDING("PENDING"),

  /**
   * Catches statuses added on the server after this client was built, so UNKNOWN__ must be handled
   * wherever the status is read.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Matches the server's six values and leaves out UNKNOWN__, which exists only on the client.
     */
    public val type: EnumType = EnumType(
      "AutoModCaughtMessageStatus", listOf(
        "ALLOWED",
        "APPROVED",
        "DENIED",
        "EXPIRED",
        "INVALID",
        "PENDING"
      )
    )

    /**
     * Matching is exact and case-sensitive, so "pending" maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AutoModCaughtMessageStatus = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
