/*
 * Maps consent feature strings to enum constants, with UNKNOWN__ standing in for any string the
 * client does not know.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ConsentFeature(
  val rawValue: String,
) {
  LINK_DIFFERENT_DEVICES("LINK_DIFFERENT_DEVICES"),
  MATCH_COMBINE_OFFLINE_DATA_SOURCES("MATCH_COMBINE_OFFLINE_DATA_SOURCES"),
  RECEIVE_USE_AUTO_SENT_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION("RECEIVE_USE_AUTO_SENT_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists the three schema values; UNKNOWN__ is left out because it exists only on the client
     * side.
     */
    val type: EnumType = EnumType("ConsentFeature", listOf("LINK_DIFFERENT_DEVICES",
        "MATCH_COMBINE_OFFLINE_DATA_SOURCES",
        "RECEIVE_USE_AUTO_SENT_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION"))

    /**
     * Compares rawValue against each constant in declaration order, falling back to UNKNOWN__ when
     * nothing matches.
     */
    fun safeValueOf(rawValue: String): ConsentFeature = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
