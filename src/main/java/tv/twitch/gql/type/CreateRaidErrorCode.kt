/*
 * Maps the CreateRaidErrorCode GraphQL enum strings onto constants, and sends strings it does not
 * recognize to a catch-all value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateRaidErrorCode(
  val rawValue: String,
) {
  ALREADY_RAIDING("ALREADY_RAIDING"),
  CANNOT_RAID_THIS_CHANNEL("CANNOT_RAID_THIS_CHANNEL"),
  CANNOT_RAID_YOURSELF("CANNOT_RAID_YOURSELF"),
  INVALID_CHANNEL("INVALID_CHANNEL"),
  TARGET_DISABLED_RAIDS("TARGET_DISABLED_RAIDS"),
  TARGET_OUT_OF_NETWORK("TARGET_OUT_OF_NETWORK"),
  TARGET_SETTINGS_DO_NOT_ALLOW("TARGET_SETTINGS_DO_NOT_ALLOW"),
  TOO_MANY_VIEWERS_TO_RAID("TOO_MANY_VIEWERS_TO_RAID"),
  UNKNOWN("UNKNOWN"),
  /**
   * This is the fallback only, so it is absent from the type list below, which names the nine
   * other constants.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("CreateRaidErrorCode", listOf("ALREADY_RAIDING", "CANNOT_RAID_THIS_CHANNEL", "CANNOT_RAID_YOURSELF", "INVALID_CHANNEL", "TARGET_DISABLED_RAIDS", "TARGET_OUT_OF_NETWORK", "TARGET_SETTINGS_DO_NOT_ALLOW", "TOO_MANY_VIEWERS_TO_RAID", "UNKNOWN"))

    /**
     * Needs an exact rawValue match, so "UNKNOWN" yields UNKNOWN, while "Already_Raiding" or any
     * newly added code yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateRaidErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
