/*
 * Boolean callback that shows or hides the chat error container through the view delegate.
 */
package tv.twitch.android.shared.chat

internal class UpdateErrorContainerVisibility(
    private val chatViewDelegate: ChatViewDelegate
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        chatViewDelegate.setErrorContainerVisible(visible)
    }
}
