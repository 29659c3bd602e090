/*
 * Produces ChatModNoticeEvents from two sources. The first is moderator actions arriving over
 * PubSub for the channel of the current chat connection. The second is ban or unban notifications
 * that the chat connection reports for the signed-in user. The PubSub path follows the broadcaster
 * stream, re-subscribing whenever the broadcaster changes, and decodes each payload in two steps:
 * the first toModNoticeEvent separates role changes from moderator actions, and the second turns
 * an action name and its argument list into a typed event. Neither public method caches anything;
 * each call builds a new stream.
 */
package tv.twitch.android.shared.chat.moderation

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.shared.chat.events.ChatRoomNotificationEvent
import tv.twitch.android.shared.chat.observables.ChatConnectionController

/**
 * Moderation notices of the channel whose chat is shown: the actions its moderators take (seen by
 * moderators, from the moderator-actions topic) and the bans of the signed-in user.
 */
class ModerationActionManager @Inject constructor(
    private val pubSubController: PubSubController,
    private val accountManager: TwitchAccountManager,
    private val chatConnectionController: ChatConnectionController,
) {

    /**
     * A signed-out viewer gets a stream that completes at once and never touches PubSub. Otherwise
     * switchMap drops the subscription for the previous broadcaster whenever
     * observeBroadcasterInfo emits, so events from a channel left behind stop arriving. The topic
     * is keyed by both the signed-in user's id and the channel id.
     */
    fun observeModNoticeEvents(): Flowable<ChatModNoticeEvents> {
        if (!accountManager.isLoggedIn) {
            return Flowable.empty()
        }
        return chatConnectionController.observeBroadcasterInfo().switchMap { broadcaster ->
            pubSubController.subscribeToTopic(
                PubSubTopic.CHAT_MODERATOR_ACTIONS.forUserIdAndChannelId(accountManager.userId, broadcaster.channelInfo.id),
                ModerationActionPubSubEvent::class.java
            )
        }.map { toModNoticeEvent(it) }
    }

    /**
     * Each event is labeled with the signed-in user's name, read when the event arrives, rather
     * than with any name carried by the event.
     */
    fun observeLocalUserModerationEvents(): Flowable<ChatModNoticeEvents> {
        return chatConnectionController.observeChatRoomNotifications().map { event ->
            val userName = accountManager.username ?: ""
            when (event) {
                is ChatRoomNotificationEvent.UserBannedEvent -> ChatModNoticeEvents.UserBannedEvent(userName)
                is ChatRoomNotificationEvent.UserUnbannedEvent -> ChatModNoticeEvents.UserUnbannedEvent(userName)
            }
        }
    }

    /**
     * Role and VIP changes map to fixed events that carry no names; only ModeratorAction carries
     * data that needs decoding.
     */
    private fun toModNoticeEvent(event: ModerationActionPubSubEvent): ChatModNoticeEvents {
        return when (event) {
            is ModerationActionPubSubEvent.ModeratorAction -> toModNoticeEvent(event.data)
            is ModerationActionPubSubEvent.ModeratorAdded -> ChatModNoticeEvents.ModeratorAdded
            is ModerationActionPubSubEvent.ModeratorRemoved -> ChatModNoticeEvents.ModeratorRemoved
            is ModerationActionPubSubEvent.VipAdded -> ChatModNoticeEvents.VipAdded
            is ModerationActionPubSubEvent.VipRemoved -> ChatModNoticeEvents.VipRemoved
        }
    }

    /**
     * The action's arguments follow the chat command: the target login first, then the duration
     * (timeout) or the message text (delete); slow and followers modes carry their duration first.
     */
    private fun toModNoticeEvent(data: ModerationActionPubSubEvent.ModeratorAction.Data): ChatModNoticeEvents {
        val moderator = data.moderatorName
        // Falls back to the first argument when the payload has no target login. For example, a
        // ban with targetUserLogin empty and args ["bob"] targets bob.
        val target = data.targetUserLogin.ifEmpty { data.args.getOrNull(0) ?: "" }
        return when (ModNoticeEventType.fromString(data.action)) {
            ModNoticeEventType.UserBanned -> ChatModNoticeEvents.UserBannedEvent(target)
            ModNoticeEventType.UserUnbanned -> ChatModNoticeEvents.UserUnbannedEvent(target)
            // The second argument is the duration. For example, args ["bob", "600"] yields a
            // timeout of 600, while a missing or non-numeric value yields 0.
            ModNoticeEventType.UserTimedOut ->
                ChatModNoticeEvents.UserTimedOutEvent(target, data.args.getOrNull(1)?.toIntOrNull() ?: 0)
            ModNoticeEventType.UserUntimedOut -> ChatModNoticeEvents.UserUntimedOutEvent(target)
            // The deleted message's text is the second argument and defaults to an empty string
            // when absent.
            ModNoticeEventType.MessageDeleted ->
                ChatModNoticeEvents.MessageDeletedEvent(moderator, target, data.args.getOrNull(1) ?: "")
            // Unlike MessageDeleted, this event keys on the payload's message id rather than on
            // the moderator's name.
            ModNoticeEventType.UserMessageDeleted ->
                ChatModNoticeEvents.UserMessageDeletedEvent(data.messageId, data.args.getOrNull(1) ?: "")
            ModNoticeEventType.ChatCleared -> ChatModNoticeEvents.ChatClearedEvent(moderator)
            ModNoticeEventType.EmoteOnlyModeOn -> ChatModNoticeEvents.EmoteOnlyModeOnEvent(moderator)
            ModNoticeEventType.EmoteOnlyModeOff -> ChatModNoticeEvents.EmoteOnlyModeOffEvent(moderator)
            // Follower mode's duration is the first argument. For example, "10" yields 10, and
            // anything unparsable yields 0.
            ModNoticeEventType.FollowerOnlyModeOn ->
                ChatModNoticeEvents.FollowerOnlyModeOnEvent(moderator, data.args.getOrNull(0)?.toIntOrNull() ?: 0)
            ModNoticeEventType.FollowerOnlyModeOff -> ChatModNoticeEvents.FollowerOnlyModeOffEvent(moderator)
            ModNoticeEventType.R9KModeOn -> ChatModNoticeEvents.R9KModeOnEvent(moderator)
            ModNoticeEventType.R9KModeOff -> ChatModNoticeEvents.R9KModeOffEvent(moderator)
            ModNoticeEventType.SlowModeOn ->
                ChatModNoticeEvents.SlowModeOnEvent(moderator, data.args.getOrNull(0)?.toIntOrNull() ?: 0)
            ModNoticeEventType.SlowModeOff -> ChatModNoticeEvents.SlowModeOffEvent(moderator)
            ModNoticeEventType.SubsOnlyModeOn -> ChatModNoticeEvents.SubsOnlyModeOnEvent(moderator)
            ModNoticeEventType.SubsOnlyModeOff -> ChatModNoticeEvents.SubsOnlyModeOffEvent(moderator)
            ModNoticeEventType.MessageCaught -> ChatModNoticeEvents.AutoModEvents.MessageOrCheerCaughtEvent
            ModNoticeEventType.MessageApproved -> ChatModNoticeEvents.AutoModEvents.MessageOrCheerApprovedEvent
            ModNoticeEventType.MessageDenied -> ChatModNoticeEvents.AutoModEvents.MessageDeniedEvent
            ModNoticeEventType.CheerMessageDenied -> ChatModNoticeEvents.AutoModEvents.SentCheerDeniedEvent
            ModNoticeEventType.CheerMessageTimeout -> ChatModNoticeEvents.AutoModEvents.SentCheerTimedOutEvent
            // An action name that ModNoticeEventType does not recognize gives null, which maps to
            // Unknown instead of failing the stream.
            null -> ChatModNoticeEvents.Unknown
        }
    }
}
