package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PredictionEventStatus(val rawValue: String) {
  ACTIVE("ACTIVE"),
  CANCELED("CANCELED"),

  /**
   * indicates that the prediction event is awaiting cancelation
   * but has yet to be canceled
   *
   */
  CANCEL_PENDING("CANCEL_PENDING"),
  LOCKED("LOCKED"),
  RESOLVED("RESOLVED"),

  /**
   * indicates that the prediction event is awaiting resolution
   * but has yet to be resolved.
   *
   */
  RESOLVE_PENDING("RESOLVE_PENDING"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The listed names exclude UNKNOWN__, which exists only on the client; any new server value
     * must be added both as a constant and here.
     */
    val type: EnumType = EnumType("PredictionEventStatus", listOf(
          "ACTIVE",
          "CANCELED",
          "CANCEL_PENDING",
          "LOCKED",
          "RESOLVED",
          "RESOLVE_PENDING"
        ))

    /**
     * Returns UNKNOWN__ for any string not matched exactly, including case differences, so new
     * server states never throw.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
