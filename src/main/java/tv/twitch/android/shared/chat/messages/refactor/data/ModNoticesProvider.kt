/*
 * Turns moderation events from ModerationActionManager into chat messages, as two separate
 * streams: one for mod notice events and one for moderation events about the local user. Each
 * event is mapped to one ChatMessage or to null. flatMapMaybe then wraps that result with toMaybe,
 * so each event yields at most one message.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.shared.chat.moderation.ModerationActionManager
import tv.twitch.android.util.toMaybe

class ModNoticesProvider @Inject constructor(
    private val context: Context,
    private val chatMessageParser: ChatMessageV2Parser,
    private val moderationActionManager: ModerationActionManager
) {
    fun modNoticeObserver(): Flowable<ChatMessage> {
        return moderationActionManager.observeModNoticeEvents().flatMapMaybe {
            // The message type depends on the event type. Deleted-message events carry their own
            // fields. AutoMod and all other events need text from getSystemMessageText, and that
            // text may be null.
            val message: ChatMessage? = when (it) {
                is ChatModNoticeEvents.MessageDeletedEvent -> {
                    ChatMessage.ModNotice.MessageDeletedModNotice(
                        it.modUserName,
                        it.userName,
                        it.messageText
                    )
                }
                is ChatModNoticeEvents.UserMessageDeletedEvent -> {
                    ChatMessage.ModNotice.MessageDeletedViewerNotice(
                        it.messageId,
                        it.messageText
                    )
                }
                is ChatModNoticeEvents.AutoModEvents -> {
                    val eventText = it.getSystemMessageText(context)
                    if (eventText != null) {
                        ChatMessage.ModNotice.AutomodNotice(eventText)
                    } else {
                        null
                    }
                }
                else -> {
                    // Any event not matched above becomes a generic system message built by the
                    // parser, with false passed as its second argument.
                    val eventText = it.getSystemMessageText(context)
                    if (eventText != null) {
                        chatMessageParser.convertToSystemMessage(eventText, false)
                    } else {
                        null
                    }
                }
            }
            message.toMaybe()
        }
    }

    fun userModerationNotificationsObserver(): Flowable<ChatMessage> {
        return moderationActionManager.observeLocalUserModerationEvents().flatMapMaybe {
            val eventText = it.getSystemMessageText(context)
            // Every local-user event that has text is shown as an AutomodNotice, whatever its
            // kind. Events without text produce null.
            val message: ChatMessage? = if (eventText != null) {
                ChatMessage.ModNotice.AutomodNotice(eventText)
            } else {
                null
            }
            message.toMaybe()
        }
    }
}
