/*
 * Defines the closed set of events a chat list pushes to its handler; each subtype carries only
 * the data that handler needs, so a `when` over ChatItemClickEvent can cover every case without an
 * else branch.
 */
package tv.twitch.android.shared.chat.util

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.creatorgoals.CreatorGoalNoticeModel
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel

/**
 * Taps and long presses on items of a chat message list, handled by the screen that shows the list.
 */
sealed class ChatItemClickEvent : ViewDelegateEvent {
    data class UsernameClickedEvent(
        val user: ChatMessageUser,
        val messageId: String?,
        val rawMessageString: String?
    ) : ChatItemClickEvent()

    data class EmoteClickEvent(
        val emoteId: String,
        val messageId: String?,
        val userId: Int?
    ) : ChatItemClickEvent()

    /**
     * Message id, sender id and raw text are all nullable here, while CopyMessageEvent and
     * ShowModerationMenuEvent require a non-null raw text.
     */
    data class MessageLongPressEvent(
        val messageId: String?,
        val messageSenderId: Int?,
        val rawMessageString: String?,
        val isDeleted: Boolean
    ) : ChatItemClickEvent()

    data class CopyMessageEvent(
        val rawMessageString: String,
        val isDeleted: Boolean
    ) : ChatItemClickEvent()

    data class ShowModerationMenuEvent(
        val messageSenderId: Int?,
        val messageId: String?,
        val rawMessageString: String,
        val isDeleted: Boolean,
        val isAnimatedMessageType: Boolean
    ) : ChatItemClickEvent()

    /**
     * Carries only the new on/off value, with no message or user attached.
     */
    data class UpdateMessageEffectsAnimationSettingEvent(
        val isMessageEffectsAnimationEnabled: Boolean
    ) : ChatItemClickEvent()

    data class PrivateCalloutShareEvent(val model: CalloutMessageUiModel) : ChatItemClickEvent()

    data class SubGoalNoticeClickEvent(val creatorGoalNoticeModel: CreatorGoalNoticeModel) : ChatItemClickEvent()

    data class ShowExtensionDetailsRequested(val model: ExtensionModel) : ChatItemClickEvent()

    /**
     * A single object because the event has no data; handlers match it by identity.
     */
    object JoinGuestStarClickEvent : ChatItemClickEvent()
}
