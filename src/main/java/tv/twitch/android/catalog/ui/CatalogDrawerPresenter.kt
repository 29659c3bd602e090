/*
 * Drives a component-catalog drawer: a fixed menu of named entries, each able to build a view for
 * a context and container, plus a state machine that tracks which entry is open, the title shown
 * and an overlay flag. On attach the presenter records a page view, hands the menu to the view
 * delegate and forwards every view event into the state machine. The state machine turns item
 * clicks into a new title and selected entry plus a tracking action, flips the overlay on toggle,
 * and leaves state untouched for dropdown clicks.
 */
package tv.twitch.android.catalog.ui

import javax.inject.Inject
import tv.twitch.android.catalog.tracker.CatalogTracker
import tv.twitch.android.catalog.ui.debug.CatalogDebugViewDelegate
import tv.twitch.android.catalog.ui.menu.CatalogItemViewModel
import tv.twitch.android.catalog.ui.menu.CatalogMenuViewModel
import tv.twitch.android.catalog.ui.patterns.CatalogPaginationPagerAdapter
import tv.twitch.android.catalog.ui.patterns.CatalogPaginationViewDelegate
import tv.twitch.android.catalog.ui.primitives.CatalogButtonUtilityThemedViewDelegate
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * The pagination pager adapter is used only by the "Pagination" entry's builder; the tracker
 * records the plain page view on attach and each later item selection.
 */
class CatalogDrawerPresenter @Inject constructor(
    private val catalogPaginationPagerAdapter: CatalogPaginationPagerAdapter,
    private val catalogTracker: CatalogTracker,
) :
    RxPresenter<CatalogDrawerPresenter.CatalogDrawerState, CatalogDrawerViewDelegate>() {

    /**
     * Built once per presenter, so the same menu object is shared by the initial state and the
     * view's list. Entries written as lambdas receive a context, a container and a third argument
     * that they ignore.
     */
    private val menu: CatalogMenuViewModel = CatalogMenuViewModel(
        unnamedSection = listOf(
            CatalogItemViewModel.Simple("Debug") { context, container, _ ->
                CatalogDebugViewDelegate(context, container)
            },
        ),
        componentsSection = listOf(
            CatalogItemViewModel.Simple("Action Sheet", CatalogActionSheetViewDelegateFactory),
            CatalogItemViewModel.Simple("Alert", CatalogAlertViewDelegateFactory),
            CatalogItemViewModel.Simple("Avatar", CatalogAvatarViewDelegateFactory),
            CatalogItemViewModel.Simple("Avatar Stories", CatalogAvatarStoriesViewDelegateFactory),
            CatalogItemViewModel.Simple("Button (Themed)", CatalogButtonThemedViewDelegateFactory),
            CatalogItemViewModel.Simple("Button (Overlay)", CatalogButtonOverlayViewDelegateFactory),
            CatalogItemViewModel.Simple("Button Icon", CatalogButtonIconViewDelegateFactory),
            CatalogItemViewModel.Simple("Popup Button", CatalogPopupButtonViewDelegateFactory),
            CatalogItemViewModel.Simple("Utility Button (Themed)") { context, container, _ ->
                CatalogButtonUtilityThemedViewDelegate(context, container)
            },
            CatalogItemViewModel.Simple("Utility Button (Overlay)", CatalogButtonUtilityOverlayViewDelegateFactory),
            CatalogItemViewModel.Simple("Callout", CatalogCalloutViewDelegateFactory),
            CatalogItemViewModel.Simple("Checkbox", CatalogCheckboxViewDelegateFactory),
            CatalogItemViewModel.Simple("Checkmark", CatalogCheckmarkViewDelegateFactory),
            CatalogItemViewModel.Simple("Corner Radius", CatalogCornerRadiusViewDelegateFactory),
            CatalogItemViewModel.Simple("Elevation", CatalogElevationViewDelegateFactory),
            CatalogItemViewModel.Simple("Input", CatalogInputViewDelegateFactory),
            CatalogItemViewModel.Simple("Loading Spinner", CatalogLoadingSpinnerViewDelegateFactory),
            CatalogItemViewModel.Simple("Pagination") { context, container, _ ->
                CatalogPaginationViewDelegate(context, container, catalogPaginationPagerAdapter)
            },
            CatalogItemViewModel.Simple("Menu", CatalogMenuViewDelegateFactory),
            CatalogItemViewModel.Simple("Picker", CatalogPickerViewDelegateFactory),
            CatalogItemViewModel.Simple("Pill", CatalogPillViewDelegateFactory),
            CatalogItemViewModel.Simple("Placeholder", CatalogPlaceholderViewDelegateFactory),
            CatalogItemViewModel.Simple("Progress Bar", CatalogProgressBarViewDelegateFactory),
            CatalogItemViewModel.Simple("Snackbar - Base", CatalogSnackbarBaseViewDelegateFactory),
            CatalogItemViewModel.Simple("Snackbar - Utility", CatalogUtilitySnackbarViewDelegateFactory),
            CatalogItemViewModel.Simple("Slider", CatalogSliderViewDelegateFactory),
            CatalogItemViewModel.Simple("Spacing & Grid", CatalogSpacingAndGridViewDelegateFactory),
            CatalogItemViewModel.Simple("Status Indicators", CatalogStatusIndicatorsFactory),
            CatalogItemViewModel.Simple("Tag", CatalogTagViewDelegateFactory),
            CatalogItemViewModel.Simple("Tag - Form Tag", CatalogFormTagViewDelegateFactory),
            CatalogItemViewModel.Simple("Table", CatalogTableViewDelegateFactory),
            CatalogItemViewModel.Simple("Toggle", CatalogToggleViewDelegateFactory),
            CatalogItemViewModel.Simple("Typography", CatalogTypographyViewDelegateFactory),
            CatalogItemViewModel.Simple("User Education Dialog", CatalogUserEducationDialogViewDelegateFactory),
        ),
    )

    /**
     * The initial state opens the first unnamed entry ("Debug") with its name as the title. That
     * entry is a Simple, so the cast holds; an empty unnamed section would make first() throw at
     * construction.
     */
    private val stateMachine: StateMachine<CatalogDrawerState, Event.View, PresenterAction> =
        StateMachine(
            initialState = CatalogDrawerState(
                title = "Debug",
                menu = menu,
                currentContainer = menu.unnamedSection.first() as CatalogItemViewModel.Simple,
                showOverlay = false
            ),
            actionHandler = { action ->
                if (action is Action.TrackCatalogPageView) {
                    // Only item selection produces this action, so the subscreen is always the
                    // clicked entry's name, for example "Slider".
                    catalogTracker.trackCatalogPageView(action.subscreen)
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.View.MenuItemClick -> StateAndAction(
                        state.copy(title = event.item.name, currentContainer = event.item),
                        Action.TrackCatalogPageView(event.item.name)
                    )
                    is Event.View.MenuDropdownClick -> StateAndAction(state, null)
                    // Only the overlay flag changes; title and selected entry stay as they were,
                    // so toggling twice returns to the starting state.
                    Event.View.ToggleOverlay -> StateAndAction(
                        state.copy(showOverlay = !state.showOverlay),
                        null
                    )
                }
            },
        )

    /**
     * Runs at construction, so the state machine and the render-on-change hook are in place before
     * any view attaches.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    /**
     * The base attach runs first so the view delegate is bound before the list is set up and
     * events are subscribed.
     */
    override fun attach(viewDelegate: CatalogDrawerViewDelegate) {
        super.attach(viewDelegate)

        // This argument-less call marks opening the catalog itself; per-entry views are tracked
        // later through the state machine's action.
        catalogTracker.trackCatalogPageView()
        viewDelegate.setupList(menu)

        // The subscription is disposed when the view detaches, so each later attach subscribes
        // anew without duplicate forwarding.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            stateMachine.pushEvent(event)
        }
    }

    /**
     * The only action the state machine emits; the action handler ignores anything that is not
     * this type.
     */
    sealed class Action : PresenterAction {
        data class TrackCatalogPageView(val subscreen: String) : Action()
    }

    sealed class Event : StateUpdateEvent {
        /**
         * Events sent from the view delegate; the state updater's when covers all three subtypes.
         */
        sealed class View() : Event(), ViewDelegateEvent {
            /**
             * Carries a Nested entry, but the state updater returns the state unchanged and emits
             * no action for it.
             */
            data class MenuDropdownClick(val dropdown: CatalogItemViewModel.Nested) : View()
            /**
             * Selecting an entry sets both the title and the selected entry from this item, for
             * example "Tag" becomes the title.
             */
            data class MenuItemClick(val item: CatalogItemViewModel.Simple) : View()
            object ToggleOverlay : View()
        }
    }

    /**
     * Serves as both presenter state and view state, and copy() creates each update, so each field
     * except the one being changed carries over.
     */
    data class CatalogDrawerState(
        val title: String,
        val menu: CatalogMenuViewModel,
        val currentContainer: CatalogItemViewModel.Simple,
        val showOverlay: Boolean,
    ) : PresenterState,
        ViewDelegateState
}
