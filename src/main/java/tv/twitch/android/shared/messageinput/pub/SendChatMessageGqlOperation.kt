package tv.twitch.android.shared.messageinput.pub

import io.reactivex.Completable
import tv.twitch.android.models.channel.ChannelInfo

/**
 * An interface for building GQL mutations to send chat messages.
 */
interface SendChatMessageGqlOperation<Input : SendChatMessageInputMode> {
    /**
     * The returned Completable does the send when subscribed; message is passed as given.
     */
    fun createSendMessageOperation(
        channel: ChannelInfo,
        mode: Input,
        message: String,
    ): Completable
}
