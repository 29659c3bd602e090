/*
 * Carries the arguments for registering a device token: the token and platform are required, while
 * app build, device details, capability type lists and user ID default to Optional.Absent.
 * Hand-written equals and hashCode cover the same eight fields, so equal inputs always get equal
 * hashes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Parameters for registering a client device with
 * its device token
 */
class AddDeviceTokenInput(
  val appBuild: Optional<String?> = Optional.Absent,
  val deviceID: Optional<String?> = Optional.Absent,
  val deviceName: Optional<String?> = Optional.Absent,
  /**
   * Device registration token
   */
  val deviceToken: String,
  val notificationCapabilitiesTypes: Optional<List<String>?> = Optional.Absent,
  val onsiteCapabilitiesTypes: Optional<List<String>?> = Optional.Absent,
  /**
   * Registering platform
   */
  val platform: String,
  /**
   * ID of the user
   */
  val userID: Optional<String?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddDeviceTokenInput) return false

    if (appBuild != other.appBuild) return false
    if (deviceID != other.deviceID) return false
    if (deviceName != other.deviceName) return false
    if (deviceToken != other.deviceToken) return false
    // Lists compare element by element in order, so the same capability types listed in a
    // different order make the inputs unequal.
    if (notificationCapabilitiesTypes != other.notificationCapabilitiesTypes)
      return false
    if (onsiteCapabilitiesTypes != other.onsiteCapabilitiesTypes) return false
    if (platform != other.platform) return false
    if (userID != other.userID) return false

    return true
  }

  /**
   * With two fields whose hashes are 1 and 2, this gives 1*31 + 2 = 33; the full chain repeats
   * that step for all eight fields.
   */
  override fun hashCode(): Int {
    var _hash = appBuild.hashCode()
    _hash = _hash * 31 + deviceID.hashCode()
    _hash = _hash * 31 + deviceName.hashCode()
    _hash = _hash * 31 + deviceToken.hashCode()
    _hash = _hash * 31 + notificationCapabilitiesTypes.hashCode()
    _hash = _hash * 31 + onsiteCapabilitiesTypes.hashCode()
    _hash = _hash * 31 + platform.hashCode()
    _hash = _hash * 31 + userID.hashCode()
    return _hash
  }

  override fun toString(): String {
    return "AddDeviceTokenInput(appBuild=$appBuild, deviceID=$deviceID, deviceName=$deviceName, deviceToken=$deviceToken, notificationCapabilitiesTypes=$notificationCapabilitiesTypes, onsiteCapabilitiesTypes=$onsiteCapabilitiesTypes, platform=$platform, userID=$userID)"
  }
}
