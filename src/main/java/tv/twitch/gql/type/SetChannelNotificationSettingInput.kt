package tv.twitch.gql.type

/**
 *  Input type for the setChannelNotificationSetting mutation.
 */
data class SetChannelNotificationSettingInput(
  val category: String,
  val channelID: String,
  val platform: String,
  val settingState: String,
)
