/*
 * Handles the "/mods" chat command: parsing turns it into a ListMods action carrying the channel
 * id, and execution fetches that channel's moderators. The result is posted as a system chat
 * message, either the comma-joined names, an empty-list notice or a failure notice. Requests are
 * tracked in a disposable container so that onDestroy can cancel any that are still running.
 */
package tv.twitch.android.shared.chat.command

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async

class ListModsCommandInterceptor @Inject constructor(
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val channelApi: IChannelApi,
    private val crashReporterUtil: CrashReporterUtil
) : ChatCommandInterceptor {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Failures post a localized notice into chat instead of staying silent; logging happens
     * separately in the error callback.
     */
    private fun handleModRequestFailure() {
        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(R.string.mods_query_failure), false)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun handleModResponse(list: List<String>) {
        // For ["a", "b"] the message argument is "a, b"; an empty list uses a separate string with
        // no argument.
        if (list.isNotEmpty()) {
            chatMessagesDispatcher.addSystemMessage(
                StringResource.fromStringId(
                    R.string.channel_mods, list.joinToString(
                        separator = ", "
                    )
                ), false
            )
        } else {
            chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(R.string.channel_mods_empty), false)
        }
    }

    override fun executeChatCommand(command: ChatCommandAction) {
        // Only ListMods actions are handled; any other action is ignored.
        when (command) {
            is ChatCommandAction.ListMods -> {
                channelApi.getChannelMods(command.channelId)
                    .async()
                    .subscribe({
                        handleModResponse(it)
                    }) { e ->
                        handleModRequestFailure()
                        // Besides the chat notice, the error is logged as non-fatal along with the
                        // channel id.
                        crashReporterUtil.logNonFatalException(
                            e,
                            tv.twitch.android.shared.chat.R.string.error_in_mods_list_request,
                            LogArg.Unsafe(command.channelId.toString())
                        )
                    }
                    .addTo(compositeDisposable)
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // The disposed check makes repeated calls do nothing.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun parseChatCommand(input: Array<String>, info: ChannelInfo?, broadcastId: Long?): ChatCommandAction {
        val id = info?.id
        // Without a known channel id, "/mods" cannot be resolved, so it is left to other
        // interceptors as NoOp.
        if (input.isNotEmpty() && id != null) {
            val cmd = input[0]
            // Only the first token is checked, case-insensitively, so "/MODS extra" also matches.
            if (cmd.equals("/mods", ignoreCase = true)) {
                return ChatCommandAction.ListMods(id)
            }
        }
        return ChatCommandAction.NoOp
    }
}
