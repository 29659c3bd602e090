/*
 * Picks the GraphQL send operation for a live chat message from the runtime type of the input
 * mode, with one injected sender for each supported mode. Q&A submissions, shared resub messages
 * and shared watch streak milestones each have their own sender.
 */
package tv.twitch.android.shared.messageinput.impl

import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode
import tv.twitch.android.shared.resub.sender.ShareResubChatMessageInputMode
import tv.twitch.android.shared.resub.sender.ShareResubChatMessageOperation
import tv.twitch.android.shared.watchstreaks.pub.ShareWatchStreakMilestoneInputMode

class LiveChatMessageGqlOperationFactory @Inject constructor(
    private val sendQnaSubmissionSender: SendChatMessageGqlOperation<SendQnaSubmissionInputMode>,
    private val shareResubChatMessageSender: ShareResubChatMessageOperation,
    private val shareWatchStreakMilestoneSender: SendChatMessageGqlOperation<ShareWatchStreakMilestoneInputMode>
) {

    /**
     * Smart-casts the input to the matched mode and passes the channel, input and entered text on
     * unchanged. It returns that sender's Completable, or null when the input is any other mode,
     * so callers must handle null.
     */
    fun createSendMessageCompletable(
        channel: ChannelInfo,
        input: SendChatMessageInputMode,
        enteredText: String
    ): Completable? =
        when (input) {
            is SendQnaSubmissionInputMode -> sendQnaSubmissionSender.createSendMessageOperation(channel, input, enteredText)
            is ShareResubChatMessageInputMode -> shareResubChatMessageSender.createSendMessageOperation(channel, input, enteredText)
            is ShareWatchStreakMilestoneInputMode -> shareWatchStreakMilestoneSender.createSendMessageOperation(channel, input, enteredText)
            else -> null
        }
}
