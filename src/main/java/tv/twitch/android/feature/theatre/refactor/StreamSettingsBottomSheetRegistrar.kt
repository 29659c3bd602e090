/*
 * Registers a stream settings presenter with the theatre view's shared bottom sheet view delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.theatre.common.StreamSettingsPresenter

internal object StreamSettingsBottomSheetRegistrar :
    Function2<StreamSettingsPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: StreamSettingsPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The clip editor and share panel registrars register with this same delegate.
        presenter.registerBottomSheet(view.bottomSheetViewDelegate)
    }
}
