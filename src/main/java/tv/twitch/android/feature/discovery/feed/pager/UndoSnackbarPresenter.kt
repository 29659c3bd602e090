/*
 * Shows an undo snackbar on the view delegate, passing the action's position, removal reason and
 * message through unchanged, in that order.
 */
package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Unit

private class UndoSnackbarPresenter(
    private val viewDelegate : DiscoveryFeedPagerViewDelegate
) : (DiscoveryFeedPagerPresenterAction.ShowUndoSnackbar) -> Unit {

    override fun invoke(snackbar: DiscoveryFeedPagerPresenterAction.ShowUndoSnackbar) {
        viewDelegate.showUndoSnackbar(
            snackbar.position,
            snackbar.removeItemReason,
            snackbar.message
        )
    }
}
