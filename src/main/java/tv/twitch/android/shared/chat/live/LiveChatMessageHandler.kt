/*
 * Connects a chat command parser to the app's network APIs and reports every outcome as a
 * LiveChatMessageEvents value on one shared subject. Text from the user goes through sendMessage,
 * which lets the injected ChatMessageHandler see it first; that handler is registered in init with
 * this class as its callbacks, and passThrough routes the /help and /color commands. Each command
 * method starts an asynchronous API call, adds its subscription to one CompositeDisposable, and
 * later pushes a success or failure event. Several methods need setChannel to have been called
 * first; without a channel they return false and start nothing.
 */
package tv.twitch.android.shared.chat.live

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.Failure
import tv.twitch.android.models.channel.Success
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.model.SendWhisperError
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.BlockMessageEvent
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.BlockUserEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.GrantVipFailedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.GrantVipSucceededEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.ListVipsFailedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.ListVipsSucceededEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.MessageSentEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.RevokeVipFailedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.RevokeVipSucceededEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.UnblockMessageEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.UnblockUserFailedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.UnblockUserSucceededEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.UpdateChatColorFailureEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.UpdateChatColorSuccessEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.VoteHelpMessageEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.WhisperSendFailedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents.WhisperSentEvent
import tv.twitch.android.shared.chat.pub.GrantVIPErrorCode
import tv.twitch.android.shared.chat.pub.RevokeVIPErrorCode
import tv.twitch.android.shared.chat.pub.api.ChatIdentityApi
import tv.twitch.android.shared.chat.pub.api.VipApi
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.chat.library.ChatMessageHandler

class LiveChatMessageHandler @Inject constructor(
    private val chatController: ChatConnectionController,
    private val chatMessageHandlerProvider: Provider<ChatMessageHandler>,
    private val usersApi: ICoreUserApi,
    private val whispersApi: IWhispersApi,
    private val chatIdentityApi: ChatIdentityApi,
    private val blockedUsersManager: BlockedUsersManager,
    private val vipApi: VipApi
) : ChatMessageHandler.EventHandler {
    /**
     * Read when each command runs and, in blockUser, again when the user lookup completes, so a
     * later setChannel changes which channel id later events carry.
     */
    private var channel: ChannelInfo? = null
    /**
     * Single output stream for plain sent messages and every command result; a PublishSubject
     * keeps no history, so observers only get events emitted after they subscribe.
     */
    private val messagesSentSubject = PublishSubject.create<LiveChatMessageEvents>()
    private val disposables = CompositeDisposable()

    private val chatMessageHandler: ChatMessageHandler by lazy {
        chatMessageHandlerProvider.get()
    }

    init {
        // Reading chatMessageHandler here resolves the lazy delegate during construction, so the
        // provider is called once, up front, and the handler is wired to these callbacks before
        // any message can reach it.
        chatMessageHandler.setCallbacks(this)
    }

    fun setChannel(channel: ChannelInfo) {
        this.channel = channel
    }

    /**
     * Returns true when the command is taken here, e.g. "/help block" splits to ["/help",
     * "block"], cmdBase becomes "help", and handleHelpFunction emits BlockMessageEvent and returns
     * true.
     */
    override fun passThrough(message: String): Boolean {
        if (message.startsWith("/")) {
            // With a limit of 3, "/color red extra words" gives ["/color", "red", "extra words"],
            // so everything after the second token stays in cmd[2].
            val cmd = message.split("\\s+".toRegex(), 3).toTypedArray()
            var cmdBase = cmd[0]
            // A bare "/" keeps its slash as cmdBase and matches no command.
            if (cmdBase.length > 1) {
                cmdBase = cmd[0].substring(1)
            }
            // With no channel set, nothing is handled and the method falls through to return
            // false.
            channel?.id?.let { channelId ->
                return when (cmdBase) {
                    "help" -> handleHelpFunction(cmd, channelId)
                    "color" -> handleColorFunction(cmd, channelId)
                    else -> false
                }
            }
        }
        return false
    }

    fun sendMessage(message: String, action: ChatSendAction?) {
        // The parser gets the first look; only when it returns false is the text sent as ordinary
        // chat.
        if (!chatMessageHandler.handleMessage(message)) {
            channel?.let {
                val success = chatController.sendMessage(it.id, it.name, message)
                // MessageSentEvent is emitted only when the controller reports the send succeeded;
                // a failed send emits nothing.
                if (success) {
                    messagesSentSubject.onNext(MessageSentEvent(it.id, message, action))
                }
            }
        }
    }

    fun observeMessagesSent(): Flowable<LiveChatMessageEvents> {
        // BUFFER queues every event for a slow subscriber instead of dropping any.
        return messagesSentSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun destroy() {
        // clear disposes pending API calls so their callbacks no longer emit, but unlike dispose
        // it leaves the container usable, so commands issued afterwards still run.
        disposables.clear()
    }

    /**
     * Returns true as soon as the request starts, not when the colour change succeeds; the outcome
     * arrives later as a success or failure event. Only cmd[1] is sent, and "/color" with no
     * argument returns false.
     */
    private fun handleColorFunction(cmd: Array<String>, channelId: Int): Boolean {
        if (cmd.size > 1) {
            chatIdentityApi.updateNameColor(cmd[1])
                .async()
                .safeSubscribe({
                    messagesSentSubject.onNext(UpdateChatColorSuccessEvent(channelId))
                }, {
                    messagesSentSubject.onNext(UpdateChatColorFailureEvent(channelId))
                })
                .addTo(disposables)
            return true
        }

        return false
    }

    /**
     * Only the exact words block, unblock and vote are taken, e.g. "/help vote" emits
     * VoteHelpMessageEvent; any other word, or none, returns false so the caller does not treat it
     * as handled.
     */
    private fun handleHelpFunction(cmd: Array<String>, channelId: Int): Boolean {
        if (cmd.size > 1) {
            when {
                cmd[1] == "block" -> {
                    messagesSentSubject.onNext(BlockMessageEvent(channelId))
                    return true
                }
                cmd[1] == "unblock" -> {
                    messagesSentSubject.onNext(UnblockMessageEvent(channelId))
                    return true
                }
                cmd[1] == "vote" -> {
                    messagesSentSubject.onNext(VoteHelpMessageEvent(channelId))
                    return true
                }
            }
        }

        return false
    }

    /**
     * Resolves the name to a user id and then hands off to sendWhisper; a failed lookup is logged
     * and reported as USER_INVALID. Returns true once the lookup starts, and false when no channel
     * is set.
     */
    override fun whisperUser(whisperUserName: String, message: String): Boolean {
        return channel?.id?.let { channelId ->
            usersApi.getUserId(whisperUserName, false)
                .async()
                .subscribe({
                    sendWhisper(channelId, it, whisperUserName, message)
                }, {
                    Logger.e(LogTag.LIVE_CHAT_MESSAGE_HANDLER, "Unable to fetch user $whisperUserName to send whisper.", it)
                    messagesSentSubject.onNext(WhisperSendFailedEvent(channelId,
                            SendWhisperError.USER_INVALID))
                })
                .addTo(disposables)
            true
        } ?: false
    }

    /**
     * The response is checked in order: a message id means success and opens a thread for the
     * recipient's id parsed as an Int; otherwise an error code is reported as a failure; a
     * response with neither goes to the crash reporter and emits no event. An error from the call
     * itself becomes UNKNOWN.
     */
    private fun sendWhisper(channelId: Int, userId: String, userName: String, message: String) {
        whispersApi.sendWhisper(userId, message)
            .async()
            .subscribe({
                it.messageId?.let {
                    messagesSentSubject.onNext(WhisperSentEvent(channelId, userName,
                            chatController.generateThread(userId.toInt())))
                } ?: run {
                    it.errorCode?.let {
                        messagesSentSubject.onNext(WhisperSendFailedEvent(channelId, it))
                    } ?: run {
                        CrashReporterUtil.throwDebugAndLogProd(
                            R.string.whisper_response_has_neither_message_id_or_error_code_for_x_or_y,
                            LogArg.Unsafe(userId),
                            LogArg.Unsafe(userName)
                        )
                    }
                }
            }, {
                Logger.e(LogTag.LIVE_CHAT_MESSAGE_HANDLER, "Unable to send whisper to user $userName", it)
                messagesSentSubject.onNext(WhisperSendFailedEvent(channelId, SendWhisperError.UNKNOWN))
            })
            .addTo(disposables)
    }

    /**
     * Raid commands are declined here by always returning false.
     */
    override fun createRaid(raidTargetUserName: String): Boolean {
        return false
    }

    override fun cancelRaid(): Boolean {
        return false
    }

    override fun blockUser(blockUserName: String): Boolean {
        val userName = blockUserName.removePrefix("@")
        usersApi.getUser(userName)
                .async()
                .safeSubscribe({ user ->
                    channel?.let {
                        messagesSentSubject.onNext(BlockUserEvent(it.id, user))
                    }
                }, {
                    Logger.e(LogTag.LIVE_CHAT_MESSAGE_HANDLER, "Unable to block user $userName")
                })
                .addTo(disposables)
        return true
    }

    /**
     * Unlike blockUser, the unblock is carried out here: the name is looked up, then the user's id
     * as a string is passed to BlockedUsersManager. A failure in either step emits
     * UnblockUserFailedEvent.
     */
    override fun unblockUser(unblockUserName: String): Boolean {
        return channel?.id?.let { channelId ->
            val userName = unblockUserName.removePrefix("@")
            usersApi.getUser(userName)
                    .flatMapCompletable {
                        blockedUsersManager.unblockUser(it.id.toString())
                    }.async()
                    .safeSubscribe({
                        messagesSentSubject.onNext(UnblockUserSucceededEvent(channelId))
                    }, {
                        messagesSentSubject.onNext(UnblockUserFailedEvent(channelId))
                    })
                    .addTo(disposables)
            true
        } ?: false
    }

    /**
     * The success event uses the name returned by the API, while failure events use the name as
     * typed; an error from the call itself is mapped to GrantVIPErrorCode.UNKNOWN. Returns true
     * once the request starts.
     */
    override fun grantVip(vipUserName: String): Boolean {
        return NullableUtils.ifNotNull(channel?.id, vipUserName) { channelId, userName ->
            vipApi.grantVip(channelId, userName)
                .async()
                .safeSubscribe({ result ->
                    when (result) {
                        is Success -> {
                            messagesSentSubject.onNext(GrantVipSucceededEvent(channelId, result.response.vipUserName))
                        }
                        is Failure -> {
                            messagesSentSubject.onNext(GrantVipFailedEvent(channelId, userName, result.errorCode))
                        }
                    }
                }, {
                    messagesSentSubject.onNext(GrantVipFailedEvent(channelId, userName, GrantVIPErrorCode.UNKNOWN))
                })
                .addTo(disposables)
            true
        } ?: false
    }

    /**
     * Mirrors grantVip: success reports the API's unvipUserName, a Failure keeps its error code,
     * and an error from the call itself becomes RevokeVIPErrorCode.UNKNOWN.
     */
    override fun revokeVip(unvipUserName: String): Boolean {
        return NullableUtils.ifNotNull(channel?.id, unvipUserName) { channelId, userName ->
            vipApi.revokeVip(channelId, userName)
                .async()
                .safeSubscribe({ result ->
                    when (result) {
                        is Success -> {
                            messagesSentSubject.onNext(RevokeVipSucceededEvent(channelId, result.response.unvipUserName))
                        }
                        is Failure -> {
                            messagesSentSubject.onNext(RevokeVipFailedEvent(channelId, userName, result.errorCode))
                        }
                    }
                }, {
                    messagesSentSubject.onNext(RevokeVipFailedEvent(channelId, userName, RevokeVIPErrorCode.UNKNOWN))
                })
                .addTo(disposables)
            true
        } ?: false
    }

    /**
     * Needs no user name; the success event carries the response's vips list, and any error gives
     * ListVipsFailedEvent.
     */
    override fun listVip(): Boolean {
        return channel?.id?.let { channelId ->
            vipApi.getVips(channelId)
                .async()
                .safeSubscribe({ vips ->
                    messagesSentSubject.onNext(ListVipsSucceededEvent(channelId, vips.vips))
                }, {
                    messagesSentSubject.onNext(ListVipsFailedEvent(channelId))
                })
                .addTo(disposables)
            true
        } ?: false
    }

    companion object
}
