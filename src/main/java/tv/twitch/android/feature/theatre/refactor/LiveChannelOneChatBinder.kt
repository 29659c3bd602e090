/*
 * Binds a OneChatPresenter to the theatre view by handing it the view's chat overlay container,
 * then registering the view's bottom sheet delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.one.chat.OneChatPresenter

internal object LiveChannelOneChatBinder : Function2<OneChatPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: OneChatPresenter, view: TheatreViewCoordinatorViewDelegate) {
        presenter.setViewDelegateContainer(view.oneChatOverlayContainer)
        presenter.registerBottomSheet(view.bottomSheetViewDelegate)
    }
}
