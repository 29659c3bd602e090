/*
 * Function object that ignores its Long argument and calls the presenter's connectAfterUnban.
 */
package tv.twitch.android.shared.chat

internal class ConnectAfterUnbanListener(
    private val presenter: ChatViewPresenter
) : (Long) -> Unit {
    override fun invoke(l: Long) {
        presenter.connectAfterUnban()
    }
}
