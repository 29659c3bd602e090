/*
 * Hands a live chat presenter the four theatre view containers it draws into.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.theatre.live.LiveChatPresenter

internal object LiveChatContainersBinder : Function2<LiveChatPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: LiveChatPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The arguments are positional, in this order: chat view, chat overlay, widget, then
        // landscape private callouts, so reordering them would swap where content appears.
        presenter.attachViewContainers(
            view.chatViewContainer,
            view.chatOverlayContainer,
            view.widgetContainer,
            view.privateCalloutsLandscapeContainer,
        )
    }
}
