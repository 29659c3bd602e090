/*
 * Handles "/block" and "/unblock" chat commands: parseChatCommand looks up the named user's id,
 * then blocks or unblocks that user with a chat block context, showing a success or error toast
 * once the request finishes. It returns the matching action right after starting that chain,
 * without waiting for the outcome. The execute and destroy hooks do nothing, so all work happens
 * during parsing.
 */
package tv.twitch.android.shared.chat.command

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * An interceptor for block & unblock commands and their side effects.
 */
class BlockAndUnblockCommandInterceptor @Inject constructor(
    private val activity: FragmentActivity,
    private val userApi: ICoreUserApi,
    private val toastUtil: ToastUtil,
    private val blockedUsersManager: BlockedUsersManager
) : ChatCommandInterceptor {
    override fun parseChatCommand(input: Array<String>, info: ChannelInfo?, id: Long?): ChatCommandAction {
        // With fewer than two words, such as "/block" alone, no lookup starts and NoOp is
        // returned; words after the second are ignored.
        if (input.size >= 2) {
            val username = input[1]
            val command = input[0]
            when {
                // Case is ignored, so "/BLOCK bob" also blocks bob.
                command.equals("/block", ignoreCase = true) -> {
                    userApi.getUserId(username, false)
                        .flatMapCompletable {
                            blockedUsersManager.blockUser(null, it, BlockContext.CHAT)
                        }.async().safeSubscribe({
                            toastUtil.showToast(activity.getString(R.string.block_user_from_chat_snackbar, username), 1)
                        }, {
                            toastUtil.showToast(activity.getString(R.string.block_error), 1)
                        })
                    // BlockUser is returned whether or not the request later succeeds; the user
                    // learns the outcome only through the toast.
                    return ChatCommandAction.BlockUser
                }

                command.equals("/unblock", ignoreCase = true) -> {
                    userApi.getUserId(username, false)
                        .flatMapCompletable {
                            blockedUsersManager.unblockUser(it)
                        }.async().safeSubscribe({
                            toastUtil.showToast(activity.getString(R.string.unblock_user_from_chat_snackbar, username), 1)
                        }, {
                            toastUtil.showToast(activity.getString(R.string.unblock_error), 1)
                        })
                    return ChatCommandAction.UnblockUser
                }
            }
        }
        // Any other first word, or too little input, ends here.
        return ChatCommandAction.NoOp
    }

    override fun executeChatCommand(command: ChatCommandAction) {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

    companion object
}
