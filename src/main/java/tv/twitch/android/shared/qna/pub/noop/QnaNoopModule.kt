package tv.twitch.android.shared.qna.pub.noop

import dagger.Module
import dagger.Provides
import io.reactivex.Completable
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode

/**
 * Binds a send operation for the submission input mode for builds where that mode has no real
 * sender.
 */
@Module
interface QnaNoopModule {

    companion object {
        @Provides
        fun provideSendQnaSubmissionOperation(): SendChatMessageGqlOperation<SendQnaSubmissionInputMode> {
            // Every call returns a Completable that completes at once, so with this module bound no
            // submission request is ever built.
            return object : SendChatMessageGqlOperation<SendQnaSubmissionInputMode> {
                override fun createSendMessageOperation(
                    channel: ChannelInfo,
                    input: SendQnaSubmissionInputMode,
                    enteredText: String
                ): Completable = Completable.complete()
            }
        }
    }
}
