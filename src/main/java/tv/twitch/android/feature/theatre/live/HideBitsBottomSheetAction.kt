/*
 * When invoked, asks the theatre coordinator, through the presenter's request updater, to hide the
 * bottom sheet.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest

internal class HideBitsBottomSheetAction(private val presenter: LiveChatPresenter) : () -> Unit {
    override fun invoke() {
        presenter.theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.HideBottomSheetRequested)
    }
}
