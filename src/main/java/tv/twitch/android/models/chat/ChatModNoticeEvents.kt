/*
 * Defines the closed set of chat moderation notices. Events that carry data are data classes
 * compared by value, and events with no data are singleton objects.
 */
package tv.twitch.android.models.chat

sealed class ChatModNoticeEvents {

    data class MessageDeletedEvent(val modUserName: String, val userName: String, val messageText: String) : ChatModNoticeEvents()

    data class UserMessageDeletedEvent(val messageId: String, val messageText: String) : ChatModNoticeEvents()

    data class UserTimedOutEvent(val userName: String, val durationSeconds: Int) : ChatModNoticeEvents()

    data class UserUntimedOutEvent(val userName: String) : ChatModNoticeEvents()

    data class UserBannedEvent(val userName: String) : ChatModNoticeEvents()

    data class UserUnbannedEvent(val userName: String) : ChatModNoticeEvents()


    /**
     * This class is nested and itself sealed, so one when branch can match all five AutoMod
     * objects at once.
     */
    sealed class AutoModEvents : ChatModNoticeEvents() {
        object MessageOrCheerCaughtEvent : AutoModEvents()

        object MessageOrCheerApprovedEvent : AutoModEvents()

        object MessageDeniedEvent : AutoModEvents()

        object SentCheerTimedOutEvent : AutoModEvents()

        object SentCheerDeniedEvent : AutoModEvents()
    }


    data class ChatClearedEvent(val modName: String) : ChatModNoticeEvents()

    data class SubsOnlyModeOnEvent(val modName: String) : ChatModNoticeEvents()

    data class SubsOnlyModeOffEvent(val modName: String) : ChatModNoticeEvents()

    data class EmoteOnlyModeOnEvent(val modName: String) : ChatModNoticeEvents()

    data class EmoteOnlyModeOffEvent(val modName: String) : ChatModNoticeEvents()


    /**
     * The Int duration has no range check here, so zero or negative values are stored unchanged.
     */
    data class SlowModeOnEvent(val modName: String, val durationSeconds: Int) : ChatModNoticeEvents()

    data class SlowModeOffEvent(val modName: String) : ChatModNoticeEvents()

    data class R9KModeOnEvent(val modName: String) : ChatModNoticeEvents()

    data class R9KModeOffEvent(val modName: String) : ChatModNoticeEvents()

    /**
     * The minimum follow value is likewise kept exactly as given, with no bounds applied.
     */
    data class FollowerOnlyModeOnEvent(val modName: String, val minimumFollowRequired: Int) : ChatModNoticeEvents()

    data class FollowerOnlyModeOffEvent(val modName: String) : ChatModNoticeEvents()

    /**
     * These events carry no name, so each is a single shared instance.
     */
    object ModeratorAdded : ChatModNoticeEvents()

    object ModeratorRemoved : ChatModNoticeEvents()

    object VipAdded : ChatModNoticeEvents()

    object VipRemoved : ChatModNoticeEvents()

    /**
     * Unknown still belongs to the sealed set, so exhaustive when expressions must handle it too.
     */
    object Unknown : ChatModNoticeEvents()
}
