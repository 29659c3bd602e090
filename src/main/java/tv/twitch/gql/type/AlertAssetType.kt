/*
 * Lists the alert asset kinds. UNKNOWN_TYPE is a real schema value, distinct from UNKNOWN__, which
 * safeValueOf returns for strings matching no other constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AlertAssetType(
  val rawValue: String
) {
  AUDIO("AUDIO"),
  IMAGE("IMAGE"),
  UNKNOWN_TYPE("UNKNOWN_TYPE"),
  VIDEO("VIDEO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AlertAssetType", listOf("AUDIO", "IMAGE", "UNKNOWN_TYPE", "VIDEO"))

    fun safeValueOf(rawValue: String): AlertAssetType = AlertAssetType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
