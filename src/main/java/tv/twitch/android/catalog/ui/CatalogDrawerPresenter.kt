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
 * Drives the component catalog drawer: holds the current page, title and overlay flag, and reports
 * page views to the tracker.
 */
class CatalogDrawerPresenter @Inject constructor(
    private val catalogPaginationPagerAdapter: CatalogPaginationPagerAdapter,
    private val catalogTracker: CatalogTracker,
) :
    RxPresenter<CatalogDrawerPresenter.CatalogDrawerState, CatalogDrawerViewDelegate>() {

    /**
     * Built once per presenter instance; the same menu object is handed to the view in attach and
     * held in every state, so the list and the state always refer to one structure.
     */
    private val menu: CatalogMenuViewModel = CatalogMenuViewModel(
        unnamedSection = listOf(
            CatalogItemViewModel.Simple("Debug") { context, container, _ ->
                CatalogDebugViewDelegate(context, container)
            },
        ),
        dropdowns = listOf(
            CatalogItemViewModel.Simple("Action Sheet", actionSheetMenu),
            CatalogItemViewModel.Simple("Alert", alertMenu),
            CatalogItemViewModel.Simple("Avatar", avatarMenu),
            CatalogItemViewModel.Simple("Avatar Stories", avatarStoriesMenu),
            CatalogItemViewModel.Simple("Button (Themed)", buttonThemedMenu),
            CatalogItemViewModel.Simple("Button (Overlay)", buttonOverlayMenu),
            CatalogItemViewModel.Simple("Button Icon", buttonIconMenu),
            CatalogItemViewModel.Simple("Popup Button", popupButtonMenu),
            CatalogItemViewModel.Simple("Utility Button (Themed)") { context, container, _ ->
                CatalogButtonUtilityThemedViewDelegate(context, container)
            },
            CatalogItemViewModel.Simple("Utility Button (Overlay)", utilityButtonOverlayMenu),
            CatalogItemViewModel.Simple("Callout", calloutMenu),
            CatalogItemViewModel.Simple("Checkbox", checkboxMenu),
            CatalogItemViewModel.Simple("Checkmark", checkmarkMenu),
            CatalogItemViewModel.Simple("Corner Radius", cornerRadiusMenu),
            CatalogItemViewModel.Simple("Elevation", elevationMenu),
            CatalogItemViewModel.Simple("Input", inputMenu),
            CatalogItemViewModel.Simple("Loading Spinner", loadingSpinnerMenu),
            CatalogItemViewModel.Simple("Pagination") { context, container, _ ->
                CatalogPaginationViewDelegate(context, container, catalogPaginationPagerAdapter)
            },
            CatalogItemViewModel.Simple("Menu", menuPage),
            CatalogItemViewModel.Simple("Picker", pickerMenu),
            CatalogItemViewModel.Simple("Pill", pillMenu),
            CatalogItemViewModel.Simple("Placeholder", placeholderMenu),
            CatalogItemViewModel.Simple("Progress Bar", progressBarMenu),
            CatalogItemViewModel.Simple("Snackbar - Base", snackbarBaseMenu),
            CatalogItemViewModel.Simple("Snackbar - Utility", snackbarUtilityMenu),
            CatalogItemViewModel.Simple("Slider", sliderMenu),
            CatalogItemViewModel.Simple("Spacing & Grid", spacingGridMenu),
            CatalogItemViewModel.Simple("Status Indicators", statusIndicatorsMenu),
            CatalogItemViewModel.Simple("Tag", tagMenu),
            CatalogItemViewModel.Simple("Tag - Form Tag", tagFormTagMenu),
            CatalogItemViewModel.Simple("Table", tableMenu),
            CatalogItemViewModel.Simple("Toggle", toggleMenu),
            CatalogItemViewModel.Simple("Typography", typographyMenu),
            CatalogItemViewModel.Simple("User Education Dialog", userEducationDialogMenu),
        ),
    )

    /**
     * Initial state must name a Simple item; the cast on the first unnamedSection entry fails with
     * ClassCastException if that list is empty or starts with a Nested item, and throws
     * NoSuchElementException on an empty list.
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
                    // Only TrackCatalogPageView is acted on; any other PresenterAction reaching
                    // this processor is ignored.
                    catalogTracker.trackCatalogPageView(action.subscreen)
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.View.MenuItemClick -> StateAndAction(
                        state.copy(title = event.item.title, currentContainer = event.item),
                        Action.TrackCatalogPageView(event.item.title)
                    )
                    is Event.View.MenuDropdownClick -> StateAndAction(state, null)
                    // Flips the flag each time; two toggles restore the original overlay setting
                    // and produce no tracking action.
                    Event.View.ToggleOverlay -> StateAndAction(
                        state.copy(showOverlay = !state.showOverlay),
                        null
                    )
                }
            },
        )

    /**
     * Registration must come before rendering on state change so the state stream exists when the
     * view starts observing it.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: CatalogDrawerViewDelegate) {
        super.attach(viewDelegate)

        // Tracks a page view with no subscreen on every attach, separate from the per-item views
        // tracked on menu clicks, so re-attaching counts again.
        catalogTracker.trackCatalogPageView()
        viewDelegate.setupList(menu)

        // View events feed the state machine only while the view is attached; the subscription is
        // dropped on detach so a new attach does not double-deliver events.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            stateMachine.pushEvent(event)
        }
    }

    sealed class Action : PresenterAction {
        data class TrackCatalogPageView(val subscreen: String) : Action()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View() : Event(), ViewDelegateEvent {
            /**
             * Carries the dropdown clicked, but the state updater leaves state unchanged and emits
             * no action for it.
             */
            data class MenuDropdownClick(val dropdown: CatalogItemViewModel.Nested) : View()
            /**
             * Selecting an item replaces both title and container and tracks a page view named by
             * the item's title.
             */
            data class MenuItemClick(val item: CatalogItemViewModel.Simple) : View()
            object ToggleOverlay : View()
        }
    }

    /**
     * Rendered state; title mirrors the selected item's title, starting as "Debug" to match the
     * first unnamed entry.
     */
    data class CatalogDrawerState(
        val title: String,
        val menu: CatalogMenuViewModel,
        val currentContainer: CatalogItemViewModel.Simple,
        val showOverlay: Boolean,
    ) : PresenterState,
        ViewDelegateState
}
