package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type for the setChannelNotificationSetting mutation.
 */
class SetChannelNotificationSettingPayload {
  /**
   * Descriptor only; the name string must match the server schema's type name.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SetChannelNotificationSettingPayload").build()
  }
}
