/*
 * Describes a mobile device by make, model, operating system and OS version.
 */
package tv.twitch.gql.type

data class MobileDeviceInfo(
  val make: String,
  val model: String,
  val os: String,
  val osVersion: String
)
