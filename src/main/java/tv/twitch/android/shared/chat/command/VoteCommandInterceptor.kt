/*
 * Turns "/vote" chat input into a vote in the channel's poll and reports the outcome as a chat
 * system message. parseChatCommand builds a ChatCommandAction, and executeChatCommand acts only on
 * the Vote case, sending the choice through the polls API. The latest chat mode metadata is
 * subscribed to at construction and is attached to the tracking event after a successful vote.
 * Subscriptions go through the delegated subscription helper, and onDestroy disposes them.
 */
package tv.twitch.android.shared.chat.command

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.VoteInPollsResponse
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.polls.PollsTracker
import tv.twitch.android.shared.polls.pub.PollsApi
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.async

class VoteCommandInterceptor @Inject constructor(
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val pollsApi: PollsApi,
    private val pollsTracker: PollsTracker,
    private val accountManager: TwitchAccountManager,
    private val subscriptionHelper: SubscriptionHelper,
    chatModeMetadataProvider: DataProvider<ChatModeMetadata>
) : ChatCommandInterceptor,
    ISubscriptionHelper by subscriptionHelper {

    /**
     * Stays ColumnChat until the provider emits, and is read only when a successful vote is
     * tracked.
     */
    private var chatModeMetadata: ChatModeMetadata = ChatModeMetadata.ColumnChat

    init {
        chatModeMetadataProvider.dataObserver()
            .directSubscribe { chatModeMetadata = it }
    }

    override fun executeChatCommand(command: ChatCommandAction) {
        when (command) {
            is ChatCommandAction.Vote -> {
                // A null choice, from a missing or non-integer argument, shows the usage message
                // instead of voting.
                command.voteChoice?.let { choice ->
                    voteInPoll(command.channelId, choice)
                } ?: chatMessagesDispatcher.addSystemMessage(
                    StringResource.fromStringId(R.string.usage_vote),
                    false
                )
            }
            else -> { }
        }
    }

    override fun onDestroy() {
        subscriptionHelper.disposeAll()
    }

    override fun parseChatCommand(
        input: Array<String>,
        channelInfo: ChannelInfo?,
        broadcastId: Long?
    ): ChatCommandAction {
        // Without channel info nothing is recognized, not even "/vote", because the vote needs the
        // channel id.
        val channelId = channelInfo?.id ?: return ChatCommandAction.NoOp

        // The match ignores case, so "/VOTE 2" counts as a vote command.
        return if (input.isNotEmpty() && input[0].equals("/vote", true)) {
            // For example, ["/vote", "2"] gives Vote(id, 2), ["/vote", "abc"] gives a null choice,
            // and any tokens after the second are ignored.
            val voteChoice = if (input.size > 1) input[1].toIntOrNull() else null
            ChatCommandAction.Vote(channelId, voteChoice)
        } else {
            ChatCommandAction.NoOp
        }
    }

    private fun voteInPoll(channelId: Int, choice: Int) {
        // The channel and user ids are sent as strings, along with a new random 32-character hex
        // value generated on each call.
        pollsApi.voteInPoll(channelId.toString(), accountManager.userId.toString(), choice, RandomUtil.generateRandomHexadecimal32Characters())
            .async()
            .directSubscribe({ resultWrapper ->
                when(resultWrapper) {
                    is VoteInPollsResponse.Success -> {
                        chatMessagesDispatcher.addSystemMessage(
                            StringResource.fromStringId(R.string.poll_success),
                            false
                        )
                        // Tracking happens only on a Success response, after the confirmation
                        // message.
                        pollsTracker.interactWithPoll(
                            channelId,
                            PollsTracker.PollAction.Vote,
                            PollsTracker.PollActionSource.ChatCommand,
                            chatModeMetadata = chatModeMetadata
                        )
                    }
                    is VoteInPollsResponse.Error -> {
                        // The text shown comes from the message resource tied to the returned
                        // error code.
                        chatMessagesDispatcher.addSystemMessage(
                            StringResource.fromStringId(resultWrapper.errorCode.errorMessageResourceId),
                            false
                        )
                    }
                }
            }, {
                // A failure in the stream itself, rather than an Error response, shows a generic
                // message.
                chatMessagesDispatcher.addSystemMessage(
                    StringResource.fromStringId(R.string.generic_something_went_wrong),
                    false
                )
            })
    }

    companion object
}
