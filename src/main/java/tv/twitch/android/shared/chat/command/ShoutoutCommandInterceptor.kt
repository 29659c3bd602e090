/*
 * Turns the shoutout chat command into an action, sends it to the shoutouts API, and reports
 * failures as system chat messages. parseChatCommand maps the tokens to Help, Shoutout or NoOp.
 * executeChatCommand acts on that result. For a Shoutout, an error code in the response, or a
 * failed request, goes through onShoutoutError and getErrorString before the message is posted.
 * Request subscriptions collect in compositeDisposable until onDestroy clears it.
 */
package tv.twitch.android.shared.chat.command

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.strings.DateUtilWrapper
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.shoutouts.analytics.CommunityShoutoutsTracker
import tv.twitch.android.shared.shoutouts.pub.CreateShoutoutErrorCode
import tv.twitch.android.shared.shoutouts.pub.IShoutoutsApi
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async

class ShoutoutCommandInterceptor @Inject constructor(
    private val context: Context,
    private val shoutoutsApi: IShoutoutsApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val tracker: CommunityShoutoutsTracker,
    private val coreDateUtil: CoreDateUtil,
    private val dateUtil: DateUtilWrapper
) : ChatCommandInterceptor {

    /**
     * Holds the subscription of each shoutout request; clear() disposes them but leaves the
     * container usable for later commands.
     */
    private var compositeDisposable = CompositeDisposable()

    companion object {}

    /**
     * Builds the remaining cooldown text from the seconds between today and the given date,
     * formatted as a timespan.
     */
    private fun getDateString(targetDate: Date): String {
        return dateUtil.formatTimespanFromTimeUnit(
            dateUtil.secondsBetweenTodayAnd(targetDate),
            TimeUnit.SECONDS,
            context,
            true
        )
    }

    /**
     * The when expression has no else branch, so every error code constant and null need a branch;
     * a new constant will not compile until it is handled here.
     */
    private fun getErrorString(
        createShoutoutErrorCode: CreateShoutoutErrorCode?,
        cooldownEndsAt: Date?
    ): StringResource {
        return when (createShoutoutErrorCode) {
            CreateShoutoutErrorCode.PERMISSION_DENIED -> {
                StringResource.fromStringId(R.string.shoutout_error_permission)
            }
            CreateShoutoutErrorCode.MAX_SHOUTOUTS_REACHED -> {
                // Cooldown text is shown only when a date was parsed; with no date this case falls
                // back to the default message.
                cooldownEndsAt?.let { date ->
                    StringResource.fromStringId(R.string.shoutout_error_max_reached, getDateString(date))
                }
                    ?: StringResource.fromStringId(R.string.shoutout_error_default)
            }
            CreateShoutoutErrorCode.CANNOT_SHOUTOUT_BROADCASTER -> {
                StringResource.fromStringId(R.string.shoutout_error_broadcaster)
            }
            CreateShoutoutErrorCode.INVALID_TARGET_CHANNEL -> {
                StringResource.fromStringId(R.string.shoutout_error_invalid_target)
            }
            CreateShoutoutErrorCode.OFFLINE_BROADCASTER -> {
                StringResource.fromStringId(R.string.shoutout_error_offline_broadcaster)
            }
            CreateShoutoutErrorCode.ALREADY_SHOUTING_OUT -> {
                cooldownEndsAt?.let { date ->
                    StringResource.fromStringId(R.string.shoutout_error_already_shouting_out, getDateString(date))
                }
                    ?: StringResource.fromStringId(R.string.shoutout_error_default)
            }
            // These codes, and null from a failed request, share the generic message.
            CreateShoutoutErrorCode.UNKNOWN,
            CreateShoutoutErrorCode.CANNOT_SHOUTOUT_CHANNEL,
            CreateShoutoutErrorCode.INVALID_BROADCASTER,
            CreateShoutoutErrorCode.INVALID_SOURCE_CHANNEL,
            null -> {
                StringResource.fromStringId(R.string.shoutout_error_default)
            }
        }
    }

    /**
     * Takes the cooldown as the raw response string and parses it here so that a bad date never
     * stops the error message from being shown.
     */
    private fun onShoutoutError(
        createShoutoutErrorCode: CreateShoutoutErrorCode?,
        dateString: String?
    ) {
        var date: Date? = null
        if (dateString != null) {
            try {
                // On a ParseException the error is only logged and date stays null, so
                // MAX_SHOUTOUTS_REACHED and ALREADY_SHOUTING_OUT show the default message.
                date = coreDateUtil.parseStandardizeDate(dateString)
            } catch (ex: ParseException) {
                LoggerUtil.e("ParseException for: dateUtil.parseStandardizeDate()", ex)
            }
        }
        chatMessagesDispatcher.addSystemMessage(getErrorString(createShoutoutErrorCode, date), false)
    }

    /**
     * Only Shoutout and Help do anything; a NoOp or any other action is ignored.
     */
    override fun executeChatCommand(command: ChatCommandAction) {
        if (command is ChatCommandAction.Shoutout) {
            // A response with no error code posts nothing; only a non-null errorCode produces a
            // message.
            shoutoutsApi.createShoutout(
                command.channelLogin,
                command.sourceLogin,
                command.targetLogin
            ).async().subscribe({ response ->
                response.errorCode?.let { code ->
                    onShoutoutError(code, response.cooldownEndsAtStr)
                }
            }, {
                // A failed request carries no error code or cooldown, so it is shown as the
                // default error.
                onShoutoutError(null, null)
            }).addTo(compositeDisposable)
        } else if (command is ChatCommandAction.Help) {
            chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(R.string.usage_shoutout), false)
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
    }

    /**
     * Examples: ["/shoutout"] gives Help; ["/help", "SHOUTOUT"] gives Help; ["/shoutout", "abc"]
     * gives Shoutout(channel name, current username, "abc"); ["/shoutout", "a", "b"] gives NoOp.
     */
    override fun parseChatCommand(input: Array<String>, channelInfo: ChannelInfo?, broadcastId: Long?): ChatCommandAction {
        if (input.isEmpty()) {
            return ChatCommandAction.NoOp
        }

        val command = input[0]
        //  check if its /shoutout, /help shoutout or /shoutout <user>
        if (input.size == 1 && command.equals("/shoutout", ignoreCase = true)) {
            return ChatCommandAction.Help
        } else if (input.size == 2 && command.equals("/help", ignoreCase = true)) {
            val helpCommandTopic = input[1]
            // "/shoutout".substring(1) is "shoutout", so the topic is matched without its slash.
            if (helpCommandTopic.equals("/shoutout".substring(1), ignoreCase = true)) {
                return ChatCommandAction.Help
            }
        } else if (input.size == 2 && command.equals("/shoutout", ignoreCase = true)) {
            // With no channel info or no logged-in username, no target can be formed, so the
            // command quietly becomes NoOp.
            val broadcaster = channelInfo?.name ?: return ChatCommandAction.NoOp
            val sourceChannel = twitchAccountManager.username ?: return ChatCommandAction.NoOp
            val targetChannel = input[1]

            // Broadcast info is handed to the tracker only when a broadcast id is given; a null
            // broadcast id still yields a Shoutout action.
            broadcastId?.let {
                tracker.updateBroadcastInfo(it)
            }
            return ChatCommandAction.Shoutout(broadcaster, sourceChannel, targetChannel)
        }

        // Reached by any other command, any other token count, and by /help with any topic other
        // than shoutout.
        return ChatCommandAction.NoOp
    }
}
