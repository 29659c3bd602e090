/*
 * Handles the "/raid" and "/unraid" chat commands for the broadcaster and reports results as chat
 * system messages. The init block subscribes to channel updates to keep the latest viewer info.
 * isBroadcaster checks that info during parsing, so the broadcaster check always uses the most
 * recently received info. executeChatCommand either resolves the target's user id and then creates
 * a raid, or cancels a raid; each call goes through async() into one CompositeDisposable.
 * onDestroy disposes it, which ends both the channel-update subscription and any pending raid
 * calls.
 */
package tv.twitch.android.shared.chat.command

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.raids.CancelRaidStatus
import tv.twitch.android.shared.raids.IRaidsApi
import tv.twitch.android.shared.raids.getStatusString
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.chat.library.model.ChatUserInfo

class RaidCommandInterceptor @Inject constructor(
    private val context: Context,
    private val coreUserApi: ICoreUserApi,
    private val raidsApi: IRaidsApi,
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val chatUtil: ChatUserUtils,
    chatConnectionController: ChatConnectionController
) : ChatCommandInterceptor {

    /**
     * Null until the first ViewerInfoUpdatedEvent arrives. It is written by the channel-update
     * subscriber and read by parseChatCommand.
     */
    private var userInfo: ChatUserInfo? = null
    /**
     * Shared by the constructor's channel-update subscription and every raid request, so disposing
     * it stops all of them together.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // Starts as soon as the interceptor is constructed. Update events of any other type are
        // ignored.
        chatConnectionController.observeChannelUpdates()
            .async()
            .safeSubscribe(onNext = { channelEvent ->
                if (channelEvent is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent) {
                    userInfo = channelEvent.userInfo
                }
            })
            .addTo(compositeDisposable)
    }

    override fun parseChatCommand(
        input: Array<String>,
        channel: ChannelInfo?,
        broadcastId: Long?
    ): ChatCommandAction {

        if (input.isNotEmpty()) {
            val command = input[0]
            // Unlike the marker interceptor, a null channel does not return early here; it only
            // makes the checks below fail.
            val channelId = channel?.id

            // case /raid [username]
            if (command.equals("/raid", ignoreCase = true)
                && isBroadcaster()
                && input.size > 1
                && channelId != null
            ) {
                // Example: ["/raid", "somechannel", "now"] gives Raid(channelId, "somechannel"),
                // and extra words are ignored. "/raid" with no name falls through to NoOp.
                return ChatCommandAction.Raid(channelId, input[1])
            }
            if (command.equals("/unraid", ignoreCase = true)
                && isBroadcaster()
                && channelId != null
            ) {
                // Any words after "/unraid" are ignored.
                return ChatCommandAction.Unraid(channelId)
            }
        }

        // A user who is not the broadcaster, or a missing channel, gets NoOp with no message in
        // chat.
        return ChatCommandAction.NoOp
    }

    override fun executeChatCommand(command: ChatCommandAction) {
        // These subscriptions are added to compositeDisposable, so onDestroy cancels
        // them and their callbacks no longer post messages.
        if (command is ChatCommandAction.Unraid) {
            // A successful cancel posts nothing, because only statuses other than SUCCESS produce
            // a message.
            raidsApi.cancelRaid(command.channelId.toString())
                .async()
                .subscribe({ status ->
                    if (status != CancelRaidStatus.SUCCESS) {
                        onRaidResponse(messageForCancelRaidStatus(status))
                    }
                }, {
                    // Any error maps to the unknown-error text, whatever its cause.
                    onRaidResponse(context.getString(R.string.raid_cancel_error_unknown))
                })
                .addTo(compositeDisposable)
        } else if (command is ChatCommandAction.Raid) {
            // Get the user-id for the raid target
            coreUserApi.getUserId(command.targetChannelName, true)
                .flatMap { id -> raidsApi.createRaid(command.channelId.toString(), id) }
                .async()
                .subscribe({ status ->
                    onRaidResponse(status.getStatusString(context))
                }, {
                    // flatMap passes errors along, so a failure in getUserId or in createRaid both
                    // end here.
                    onRaidResponse(context.getString(R.string.raid_error_unexpected))
                })
                .addTo(compositeDisposable)
        }
    }

    override fun onDestroy() {
        // After this, RxJava disposes any subscription added later as soon as it is added.
        if(!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    private fun isBroadcaster(): Boolean {
        return chatUtil.isBroadcaster(userInfo)
    }

    private fun messageForCancelRaidStatus(status: CancelRaidStatus): String {
        return context.getString(
            when (status) {
                // The when is used as an expression, so it must cover every CancelRaidStatus.
                CancelRaidStatus.NO_ACTIVE_RAID -> R.string.raid_cancel_error_no_active_raid
                CancelRaidStatus.INVALID_CHANNEL -> R.string.raid_cancel_error_invalid
                CancelRaidStatus.UNKNOWN -> R.string.raid_cancel_error_unknown
                // This branch is needed for that coverage, even though the caller never passes
                // SUCCESS.
                CancelRaidStatus.SUCCESS -> R.string.raid_cancel_success
            }
        )
    }

    /**
     * Callers pass text that is already localized, so it is wrapped with fromString.
     */
    private fun onRaidResponse(message: String) {
        chatMessagesDispatcher.addSystemMessage(
            StringResource.fromString(message),
            false
        )
    }

    companion object
}
