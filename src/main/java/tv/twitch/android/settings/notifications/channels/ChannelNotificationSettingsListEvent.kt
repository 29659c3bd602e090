/*
 * Events from the per-channel notification rows. ChannelToggled carries the channel and its new
 * notification state.
 */
package tv.twitch.android.settings.notifications.channels

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.FollowedUserModel

sealed class ChannelNotificationSettingsListEvent : ViewDelegateEvent {
    data class ChannelToggled(val channel: FollowedUserModel, val notificationsOn: Boolean) : ChannelNotificationSettingsListEvent()
}
