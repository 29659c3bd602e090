/*
 * Intercepts text entered in chat and, when it begins with a slash, first reports recognized
 * moderation commands to the tracker and then offers the split command to each injected
 * interceptor. Channel and viewer details come from two connection streams that are subscribed in
 * init and held in mutable fields, so parsing uses whatever values arrived last. Those fields stay
 * null until the first matching event. onDestroy releases the stream subscriptions and forwards
 * teardown to every interceptor.
 */
package tv.twitch.android.shared.chat.command

import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.events.ChannelSetEvent
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.chat.tracking.ModerationActionSource
import tv.twitch.android.util.addTo
import tv.twitch.android.util.safeSubscribe
import tv.twitch.chat.library.model.ChatUserInfo

class ChatCommandInterceptorCoordinator @Inject constructor(
    private val chatTracker: ChatTracker,
    private val interceptors: Set<@JvmSuppressWildcards ChatCommandInterceptor>,
    chatConnectionController: ChatConnectionController
) {
    /**
     * Set from outside and passed unchanged to each interceptor's parseChatCommand; it stays null
     * until assigned.
     */
    var broadcastId: Long? = null
    /**
     * Holds the latest broadcaster info event; it is used both in the tracking call and when
     * interceptors parse commands.
     */
    private var channelInfo: ChannelInfo? = null
    /**
     * Only a ViewerInfoUpdatedEvent replaces this, so other channel update events keep the
     * previous viewer's role flags.
     */
    private var userInfo: ChatUserInfo? = null

    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Entries are lowercase and have no slash; they are compared with the command name
        // lowercased using Locale.ROOT, so "/BAN" is tracked as well.
        private val modActions = setOf(
            "ban",
            "unban",
            "mod",
            "unmod",
            "timeout",
            "untimeout",
            "slow",
            "slowoff",
            "subscribers",
            "subscribersoff",
            "r9kbeta",
            "r9kbetaoff",
            "clear",
            "raid",
            "unraid",
            "followers",
            "followersoff",
            "vip",
            "unvip",
            "emoteonly",
            "emoteonlyoff",
            "block",
            "unblock",
            "shoutout"
        )
    }

    init {
        chatConnectionController.observeBroadcasterInfo().safeSubscribe { it: ChannelSetEvent ->
            channelInfo = it.channelInfo
        }.addTo(compositeDisposable)
        chatConnectionController.observeChannelUpdates().safeSubscribe { chatChannelUpdateEvents ->
            if (chatChannelUpdateEvents is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent) {
                userInfo = chatChannelUpdateEvents.userInfo
            }
        }.addTo(compositeDisposable)
    }

    /**
     * For "/timeout bob 600" this returns "600", the third token; it returns null when there are
     * fewer than three tokens.
     */
    private fun parseModActionArgs(args: Array<String>) = args.getOrNull(2)
    /**
     * For "/timeout bob 600" this returns "bob"; it returns null when only the command was typed.
     */
    private fun parseModTargetUserArgs(args: Array<String>) = args.getOrNull(1)

    fun onDestroy() {
        compositeDisposable.dispose()
        interceptors.forEach {
            it.onDestroy()
        }
    }

    fun processChatCommand(enteredText: String): ChatCommandAction {
        if (enteredText.startsWith("/")) {
            // Splitting on runs of whitespace leaves the slash on args[0]; "/ban  bob" gives
            // ["/ban", "bob"].
            val args = enteredText.split("\\s+".toRegex()).toTypedArray()
            val command = args[0]
            // A bare "/" skips tracking but is still offered to the interceptors below.
            if (command.length > 1) {
                val commandName = command.substring(1)
                if (args.isNotEmpty() && modActions.contains(commandName.lowercase(Locale.ROOT))) {
                    // If no viewer info has arrived, every role flag sent to the tracker is null.
                    val userMode = userInfo?.userMode
                    chatTracker.trackModerationEvent(
                        channelInfo,
                        userMode?.broadcaster,
                        userMode?.staff,
                        userMode?.administrator,
                        userMode?.moderator,
                        commandName,
                        "text",
                        ModerationActionSource.ChatCommand,
                        parseModActionArgs(args),
                        parseModTargetUserArgs(args),
                        null
                    )
                }
            }

            // The first interceptor that recognizes the command also executes it
            for (interceptor in interceptors) {
                val action = interceptor.parseChatCommand(
                    args,
                    channelInfo,
                    broadcastId
                )
                // NoOp means the interceptor did not recognize the command, so the loop moves on
                // to the next one.
                if (action != ChatCommandAction.NoOp) {
                    interceptor.executeChatCommand(action)
                    return action
                }
            }
            // The text began with a slash but no interceptor claimed it.
            return ChatCommandAction.NoOp
        }
        // Text without a leading slash is left for the caller to treat as an ordinary message.
        return ChatCommandAction.NonCommand
    }
}
