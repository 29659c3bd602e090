/*
 * Registers a live channel share panel presenter with the theatre view's bottom sheet view
 * delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.share.panel.SharePanelLiveChannelPresenter

internal object SharePanelBottomSheetRegistrar :
    Function2<SharePanelLiveChannelPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: SharePanelLiveChannelPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // This is the same bottomSheetViewDelegate that the clip editor and stream settings
        // registrars use.
        presenter.registerBottomSheet(view.bottomSheetViewDelegate)
    }
}
