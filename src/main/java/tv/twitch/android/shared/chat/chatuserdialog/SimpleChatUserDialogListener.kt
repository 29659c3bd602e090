/*
 * Every callback body is the expression Unit, so each request from the chat user dialog, from
 * viewing info through moderation, follow, gift sub and whisper, is dropped unless a subclass
 * overrides it. No state is kept, so one instance can serve any number of dialogs.
 */
package tv.twitch.android.shared.chat.chatuserdialog

import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.UserReportExtras

/**
 * A chat user dialog listener that ignores every request; subclasses override only the requests
 * they handle.
 */
open class SimpleChatUserDialogListener : ChatUserDialogFragment.Listener {
    override fun onViewInfoRequested(userName: String, userId: Int) = Unit

    override fun onMentionRequested(userName: String) = Unit

    /**
     * messageId, extras and type are nullable, so a report may arrive without a specific message
     * or content type.
     */
    override fun onReportRequested(
        username: String,
        userId: Int,
        messageId: String?,
        extras: UserReportExtras?,
        type: ReportContentType?
    ) = Unit

    override fun onModerationActionRequested(
        action: ChatUserDialogFragment.Action,
        userName: String,
        userId: Int,
        reason: String?
    ) = Unit

    override fun onFollowRequested(userName: String, userDisplayName: String, userId: Int, isUnfollow: Boolean) = Unit

    override fun onGiftSubRequested(
        userName: String,
        userDisplayName: String,
        userId: Int,
        channelId: Int,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        metadata: ChatModeMetadata?
    ) = Unit

    override fun onWhisperRequested(userName: String, userId: Int) = Unit
}
