/*
 * A function object that passes each input action straight to the presenter's action handling.
 */
package tv.twitch.android.shared.messageinput.impl

internal class ChatMessageActionHandler(
    private val presenter: ChatMessageInputViewPresenter,
) : (ChatMessageInputAction) -> Unit {
    override fun invoke(action: ChatMessageInputAction) =
        presenter.handleAction(action)
}
