package tv.twitch.android.broadcast.gamebroadcast.settings.messages

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType

/**
 * View model type for each individual message bubble setting state.
 */
data class MessageBubbleSettingViewModel(
    val messageBubbleType: StreamControlsAlertType,
    val displayName: StringResource,
    val isToggled: Boolean,
)
