/*
 * Turns a chat send in share-resub mode into a private callout send request pushed through a
 * shared updater. The push is wrapped in a Completable, so nothing happens until subscription, and
 * each subscription pushes one request.
 */
package tv.twitch.android.shared.resub.sender

import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation

class ShareResubChatMessageOperation @Inject constructor(private val privateCalloutMessageSenderUpdater: DataUpdater<PrivateCalloutsMessageSendRequest>) : SendChatMessageGqlOperation<ShareResubChatMessageInputMode> {
    override fun createSendMessageOperation(channel: ChannelInfo, input: ShareResubChatMessageInputMode, enteredText: String) =
        Completable.create {
            privateCalloutMessageSenderUpdater.pushUpdate(PrivateCalloutsMessageSendRequest.SendMessage(channel.name, channel.id.toString(), enteredText))
            // Completes as soon as the request is pushed, without waiting for any delivery
            // outcome.
            it.onComplete()
        }
}
