package tv.twitch.android.shared.one.chat

import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage

/**
 * Handles a [ChatMessage.ModNotice.AutomodNotice] by showing its message in an AutoMod Snackbar.
 */
internal class UserModNoticeSnackbarHandler(private val viewDelegate: OneChatViewDelegate) : Function1<ChatMessage.ModNotice.AutomodNotice, Unit> {

    /**
     * Only the notice's message text reaches the snackbar; other notice fields are ignored here.
     */
    override fun invoke(notice: ChatMessage.ModNotice.AutomodNotice) {
        viewDelegate.showAutomodSnackbar(notice.message)
    }
}
