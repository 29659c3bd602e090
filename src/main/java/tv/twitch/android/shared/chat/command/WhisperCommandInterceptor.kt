/*
 * Catches "/w" whisper commands only to stop accounts that cannot whisper, returning
 * WhisperUnverified when the account has neither a verified email nor a phone number. Otherwise it
 * returns NoOp, and its execute and destroy methods do nothing.
 */
package tv.twitch.android.shared.chat.command

import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

class WhisperCommandInterceptor @Inject constructor(
    private val accountManager: TwitchAccountManager
) : ChatCommandInterceptor {

    override fun executeChatCommand(command: ChatCommandAction) { }

    override fun onDestroy() { }

    override fun parseChatCommand(input: Array<String>, channelInfo: ChannelInfo?, broadcastId: Long?): ChatCommandAction {
        // The command word is matched ignoring case, and any arguments are ignored. Accounts that
        // pass the check get NoOp, like any other input.
        return if (input.isNotEmpty() && input[0].equals("/w", true) && !canSendWhisper()) {
            ChatCommandAction.WhisperUnverified
        } else {
            ChatCommandAction.NoOp
        }
    }

    // Whispers need a verified email or a phone number on the account.
    private fun canSendWhisper() = (accountManager.isEmailVerified || !accountManager.phoneNumber.isNullOrBlank())

    companion object
}
