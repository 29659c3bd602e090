/*
 * Sends a watch streak milestone share from the chat input by pushing a private callout request to
 * a shared DataUpdater, rather than by calling the network itself, so the actual sending happens
 * wherever that updater's requests are consumed.
 */
package tv.twitch.android.shared.watchstreaks.impl

import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.watchstreaks.pub.ShareWatchStreakMilestoneInputMode

class ShareWatchStreakMilestoneOperation @Inject constructor(
    private val privateCalloutMessageSenderUpdater: DataUpdater<PrivateCalloutsMessageSendRequest>
) : SendChatMessageGqlOperation<ShareWatchStreakMilestoneInputMode> {
    override fun createSendMessageOperation(
        channel: ChannelInfo,
        input: ShareWatchStreakMilestoneInputMode,
        enteredText: String
    ): Completable = Completable.create {
        privateCalloutMessageSenderUpdater.pushUpdate(
            PrivateCalloutsMessageSendRequest.SendMessage(
                channelName = channel.name,
                channelId = channel.id.toString(),
                enteredText = enteredText
            )
        )
        // Completion is signalled right after the push, not after any message is delivered, and
        // each new subscription pushes another request.
        it.onComplete()
    }
}
