/*
 * Groups device info, platform, user agent, lmt and mAID for an ad identity input.
 */
package tv.twitch.gql.type

data class MobileAdIdentityInput(
  val deviceInfo: MobileDeviceInfo,
  val lmt: Boolean,
  val mAID: String,
  val platform: AdPlatform,
  val userAgent: String
)
