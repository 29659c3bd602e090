/*
 * Chat user dialog listener whose only override hides the presenter's chat overlay when a mention
 * is requested; other callbacks keep the base behaviour.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.chat.chatuserdialog.SimpleChatUserDialogListener

class LeaderboardChatUserDialogListener(
    private val presenter: LiveChatPresenter
) : SimpleChatUserDialogListener() {

    override fun onMentionRequested(userName: String) {
        presenter.chatOverlayPresenter.hide()
    }
}
