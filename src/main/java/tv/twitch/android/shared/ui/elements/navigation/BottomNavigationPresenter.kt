/*
 * Holds the bottom navigation bar's state (tab list, highlighted tab, visibility and theme) in a
 * StateMachine and renders the view whenever that state changes. The public HasBottomNavigation
 * methods, setItems and highlightDestinationTab each push an UpdateEvent, and tab taps from the
 * attached view delegate are pushed the same way. processStateChanges folds each event into a new
 * State, and only a tab selection also emits a NavigateForItem action. handleAction carries that
 * action out by mapping the tab to a Destinations value and calling the navigation controller.
 * View events reach the state machine only after attach has subscribed to the view delegate.
 */
package tv.twitch.android.shared.ui.elements.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.INavigationController

@ActivityScoped
class BottomNavigationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val navigationController: INavigationController
) : RxPresenter<BottomNavigationPresenter.State, BottomNavigationViewDelegate>(), HasBottomNavigation {
    /**
     * After an ItemsUpdated or VisibilityChanged event, isVisible is false whenever items is
     * empty; theme stays null until a theme is forced or reset.
     */
    data class State(
        val items: List<BottomNavigationItem>,
        val highlightedItem: BottomNavigationItem?,
        val isVisible: Boolean,
        val theme: AppTheme?
    ) : PresenterState, ViewDelegateState

    sealed class UpdateEvent : StateUpdateEvent {
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            data class ItemSelected(val index: Int): View()
        }

        data class VisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class ItemsUpdated(val items: List<BottomNavigationItem>) : UpdateEvent()
        data class ItemHighlightRequested(val destination: BottomNavigationDestination) : UpdateEvent()
        data class ThemeChanged(val theme: AppTheme) : UpdateEvent()
    }

    sealed class Action : PresenterAction {
        data class NavigateForItem(val item: BottomNavigationItem): Action()
    }

    /**
     * Starts visible with no tabs, no highlight and no theme, so the first ItemsUpdated decides
     * whether the bar actually shows.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            items = emptyList(),
            highlightedItem = null,
            isVisible = true,
            theme = null
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateChanges
    )

    /**
     * Wires the state machine into the presenter and re-renders the view for every state it
     * produces.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: BottomNavigationViewDelegate) {
        super.attach(viewDelegate)

        // Feeds view events such as ItemSelected into the same state machine as the programmatic
        // calls, so a tap is resolved against the current items list.
        viewDelegate.eventObserver().directSubscribe { event ->
            stateMachine.pushEvent(event)
        }
    }

    override fun showBottomNavigation() {
        stateMachine.pushEvent(UpdateEvent.VisibilityChanged(isVisible = true))
    }

    override fun hideBottomNavigation() {
        stateMachine.pushEvent(UpdateEvent.VisibilityChanged(isVisible = false))
    }

    override fun forceBottomNavigationTheme(theme: AppTheme) {
        stateMachine.pushEvent(UpdateEvent.ThemeChanged(theme))
    }

    override fun resetBottomNavigationTheme() {
        // Reads the user's saved app theme and pushes it as a forced theme, so after a reset the
        // state holds a concrete theme rather than null.
        forceBottomNavigationTheme(ThemeManager.getSavedAppTheme(activity.applicationContext))
    }

    fun setItems(items: List<BottomNavigationItem>) {
        stateMachine.pushEvent(UpdateEvent.ItemsUpdated(items))
    }

    fun highlightDestinationTab(destination: BottomNavigationDestination) {
        stateMachine.pushEvent(UpdateEvent.ItemHighlightRequested(destination))
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.NavigateForItem -> navigateForItem(action.item)
        }
    }

    private fun navigateForItem(item: BottomNavigationItem) {
        // The Destinations value is computed once here and shared by every branch below.
        val destination = item.destination.toDestination()

        // The four creator tabs navigate inside the CREATOR_MODE_HOME_NAV_FLOW_ID flow; every
        // other tab, CREATOR_MODE included, gets a plain navigateTo with an empty Bundle and no
        // flow id.
        when (item.destination) {
            BottomNavigationDestination.CREATOR_CONTENT -> goToCreatorContent(destination)
            BottomNavigationDestination.CREATOR_CREATE -> goToCreatorCreateOptionsPicker(destination)
            BottomNavigationDestination.CREATOR_ANALYTICS -> goToCreatorAnalytics(destination)
            BottomNavigationDestination.CREATOR_CHANNEL -> goToCreatorChannel(destination)
            else -> navigationController.navigateTo(destination, Bundle())
        }
    }

    private fun goToCreatorContent(destination: Destinations) {
        navigationController.navigateTo(destination, Bundle(), CREATOR_MODE_HOME_NAV_FLOW_ID)
    }

    private fun goToCreatorCreateOptionsPicker(destination: Destinations) {
        navigationController.navigateTo(destination, Bundle(), CREATOR_MODE_HOME_NAV_FLOW_ID)
    }

    private fun goToCreatorAnalytics(destination: Destinations) {
        val bundle = Bundle()
        // Only the analytics tab passes an argument: "content" set to "analytics_tab".
        bundle.putString("content", "analytics_tab")
        navigationController.navigateTo(destination, bundle, CREATOR_MODE_HOME_NAV_FLOW_ID)
    }

    private fun goToCreatorChannel(destination: Destinations) {
        navigationController.navigateTo(destination, Bundle(), CREATOR_MODE_HOME_NAV_FLOW_ID)
    }

    /**
     * Maps each tab enum value one-to-one onto its routing destination.
     */
    private fun BottomNavigationDestination.toDestination(): Destinations =
        when (this) {
            BottomNavigationDestination.FOLLOWING -> Destinations.Following
            BottomNavigationDestination.DISCOVER -> Destinations.Discover
            BottomNavigationDestination.DISCOVERY_FEED -> Destinations.DiscoveryFeed
            BottomNavigationDestination.BROWSE -> Destinations.Browse
            BottomNavigationDestination.SEARCH -> Destinations.Search
            BottomNavigationDestination.CREATOR_MODE -> Destinations.CreatorMode
            BottomNavigationDestination.CREATOR_CONTENT -> Destinations.CreatorContent
            BottomNavigationDestination.CREATOR_CREATE -> Destinations.CreatorCreate
            BottomNavigationDestination.CREATOR_ANALYTICS -> Destinations.CreatorAnalytics
            BottomNavigationDestination.CREATOR_CHANNEL -> Destinations.CreatorChannel
        }

    /**
     * This is the reducer. ItemsUpdated replaces the list and sets visibility from whether it is
     * empty, which overrides an earlier hide or show, and it leaves highlightedItem as it was.
     * ItemHighlightRequested picks the first item with that destination, or null if none matches,
     * which clears the highlight. VisibilityChanged(true) with no items still yields isVisible
     * false.
     */
    private fun processStateChanges(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> = when (event) {
        is UpdateEvent.ItemsUpdated -> state.copy(
            items = event.items,
            isVisible = event.items.isNotEmpty()
        ).noAction()

        is UpdateEvent.ItemHighlightRequested -> state.copy(
            highlightedItem = state.items.firstOrNull { it.destination == event.destination }
        ).noAction()

        is UpdateEvent.View.ItemSelected -> {
            // The index comes straight from the view; an index outside items throws
            // IndexOutOfBoundsException instead of being ignored.
            val item = state.items[event.index]
            // Leaves the state unchanged and emits the navigation action, which handleAction then
            // runs.
            state + Action.NavigateForItem(item)
        }
        is UpdateEvent.VisibilityChanged -> state.copy(
            isVisible = event.isVisible && state.items.isNotEmpty()
        ).noAction()

        is UpdateEvent.ThemeChanged -> state.copy(
            theme = event.theme
        ).noAction()
    }

    companion object {
        /**
         * Flow id passed to navigateTo for the CREATOR_CONTENT, CREATOR_CREATE, CREATOR_ANALYTICS
         * and CREATOR_CHANNEL tabs.
         */
        private const val CREATOR_MODE_HOME_NAV_FLOW_ID = "creator_mode_home"
    }
}
