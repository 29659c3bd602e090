/*
 * Wraps the theatre view's one-chat snackbar container in a chat mode popup view delegate, then
 * attaches the presenter to it.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.one.chat.popup.ChatModePopupPresenter
import tv.twitch.android.shared.one.chat.popup.ChatModePopupViewDelegate

internal object ChatModePopupAttacher :
    Function2<ChatModePopupPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: ChatModePopupPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // Each call builds a fresh ChatModePopupViewDelegate, so calling this twice attaches the
        // presenter to two separate delegates over the same container.
        presenter.attach(ChatModePopupViewDelegate(view.oneChatSnackbarContainer))
    }
}
