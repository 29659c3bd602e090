/*
 * Function object that, on true, attaches the leaderboards entry point view to the extensions
 * pager presenter; false does nothing.
 */
package tv.twitch.android.shared.chat

internal class AttachLeaderboardsEntryPoint(
    private val chatViewDelegate: ChatViewDelegate,
    private val presenter: ChatViewPresenter
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            // Skipped when either the view or the pager presenter is null.
            chatViewDelegate.leaderboardsExtensionEntryPointView?.let { view ->
                presenter.extensionsPagerPresenter?.attachEntryPointView(view)
            }
        }
    }
}
