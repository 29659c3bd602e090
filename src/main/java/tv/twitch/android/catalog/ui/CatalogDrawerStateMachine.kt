/*
 * Reduces each catalog drawer view event to a new drawer state paired with an optional presenter
 * action. A menu item click makes that item the shown component and asks for a page-view tracking
 * action. An overlay toggle flips one flag. A dropdown click returns the state unchanged.
 */
package tv.twitch.android.catalog.ui

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus

internal object CatalogDrawerStateMachine : (CatalogDrawerPresenter.CatalogDrawerState, CatalogDrawerPresenter.Event.View) -> StateAndAction<CatalogDrawerPresenter.CatalogDrawerState, PresenterAction> {

    override fun invoke(state: CatalogDrawerPresenter.CatalogDrawerState, event: CatalogDrawerPresenter.Event.View): StateAndAction<CatalogDrawerPresenter.CatalogDrawerState, PresenterAction> {
        return when (event) {
            is CatalogDrawerPresenter.Event.View.MenuItemClick -> {
                // The clicked item's name becomes both the title and the tracking label, so the
                // two always match for a given click.
                state.copy(
                    title = event.item.name,
                    currentContainer = event.item
                )
                        .plus(
                            CatalogDrawerPresenter.Action.TrackCatalogPageView(event.item.name)
                        )
            }
            is CatalogDrawerPresenter.Event.View.ToggleOverlay -> {
                state.copy(showOverlay = state.showOverlay.not())
                        .noAction()
            }
            is CatalogDrawerPresenter.Event.View.MenuDropdownClick -> {
                // In this machine a dropdown click yields the same state and no action.
                state.noAction()
            }
        }
    }
}
