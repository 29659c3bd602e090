/*
 * Builds the bottom navigation bar state and the create button state for the landing screen. In
 * init, destination-type events from a shared dispatcher (starting as Viewer) are combined with
 * the broadcast status to pick the viewer or creator menu and the create button type. Unread
 * activity counts and the profile image URL are stored in separate state flows that uiStateFlow
 * merges into that menu. Intents pushed as events are mapped to a destination and fed back through
 * the same dispatcher, so mode changes always go through updateBottomNav. Theme changes are
 * written into both states and carried over when the menu is swapped.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation

import android.content.Intent
import androidx.lifecycle.viewModelScope
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.isBroadcasting
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.feature.viewer.landing.ViewerActivityTabBadgeDataProvider
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BadgeData
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationCreateButton
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationCreateButtonType
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationMenuItemIcon
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationUIState
import tv.twitch.android.navigator.BottomNavDestinationType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.isCreatorModeDestination
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationTracker
import tv.twitch.android.util.plusAssign

class BottomNavigationViewModel @Inject constructor(
    private val requestBottomNavChangeEvents: SharedEventDispatcher<BottomNavDestinationType>,
    private val broadcastProvider: BroadcastProvider,
    private val twitchAccountManager: TwitchAccountManager,
    private val viewerActivityTabBadgeDataProvider: ViewerActivityTabBadgeDataProvider,
    private val bottomNavigationTracker: BottomNavigationTracker,
) : BaseViewModel<BottomNavigationViewModelEvents, Unit>() {

    /**
     * Menu for the current mode without profile URL or badges; null until updateBottomNav first
     * runs.
     */
    private val _baseBottomNavigationState = MutableStateFlow<BottomNavigationUIState?>(null)
    /**
     * Badge data keyed by menu item id, replaced as a whole on each emission from
     * observeBadgeData.
     */
    private val _badgeState = MutableStateFlow<Map<Int, BadgeData>>(emptyMap())
    /**
     * Null until the OnStart event; set to an empty string when the account lookup throws.
     */
    private val _userProfileUrlState = MutableStateFlow<String?>(null)

    /**
     * Keeps the last received intent until a ClearIntent event resets it.
     */
    private val _receivedIntent = MutableStateFlow<Intent?>(null)
    val receivedIntent: StateFlow<Intent?> = _receivedIntent.asStateFlow()

    /**
     * All three sources are state flows, so combine emits as soon as it is collected and again
     * whenever any one changes. The result stays null while the base menu is null. Lazily starts
     * the upstream on the first subscriber and keeps it running for the view model scope.
     */
    val uiStateFlow = combine(
        _baseBottomNavigationState,
        _userProfileUrlState,
        _badgeState
    ) { baseBottomNavState, userProfileUrl, badgeState ->
        baseBottomNavState?.formBottomNavState(userProfileUrl, badgeState)
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val bottomNavigationState = uiStateFlow.filterNotNull()

    /**
     * Starting value: secondary type, picker opened in viewer mode, system default theme; replaced
     * by the first updateBottomNav.
     */
    private val _createButtonState = MutableStateFlow(
        BottomNavigationCreateButton(
            BottomNavigationCreateButtonType.CREATE_SECONDARY,
            NavigationDestination.CreatorOptionsPicker(false),
            AppTheme.SYSTEM_DEFAULT)
    )
    val createButtonState: StateFlow<BottomNavigationCreateButton> = _createButtonState.asStateFlow()

    init {
        // startWith gives combineLatest a first value, so the menu is built before any dispatcher
        // event arrives.
        val defaultBottomNavData = requestBottomNavChangeEvents
            .dataObserver()
            .startWith(BottomNavDestinationType.Viewer)

        val isBroadcasting = observeIsBroadcasting()

        // combineLatest emits only once both sources have a value, then on every change of either,
        // so switching mode or starting or stopping a broadcast both rebuild the menu and create
        // button.
        compositeDisposable += Flowable.combineLatest(
            defaultBottomNavData,
            isBroadcasting
        ) { bottomNavDestinationType: BottomNavDestinationType, isBroadcasting: Boolean ->
            Pair(bottomNavDestinationType, isBroadcasting)
        }.subscribe { (bottomNavDestinationType, isBroadcasting) ->
            updateBottomNav(bottomNavDestinationType, isBroadcasting)
        }

        compositeDisposable += observeBadgeData().subscribe {
            _badgeState.value = it
        }
    }

    /**
     * Each profile image icon is swapped for one carrying the current URL; other icons stay.
     * badgeData is looked up by item id and becomes null for ids missing from the map, so stale
     * badges are cleared.
     */
    private fun BottomNavigationUIState.formBottomNavState(
        userProfileUrl: String?,
        badgeState: Map<Int, BadgeData>
    ): BottomNavigationUIState {
        return this.copy(
            menuItemIdToMenuItemMap = this.menuItemIdToMenuItemMap
                .mapValues { (menuItemId, menuItem) ->
                    menuItem.copy(
                        icon = when(menuItem.icon) {
                            is BottomNavigationMenuItemIcon.UserProfileImageBottomNavIcon -> {
                                BottomNavigationMenuItemIcon.UserProfileImageBottomNavIcon(userProfileUrl)
                            }
                            else -> menuItem.icon
                        },
                        badgeData = badgeState[menuItemId]
                    )
                }
        )
    }


    /**
     * Broadcasting overrides the mode: Viewer with true gives CREATE_LIVE, Viewer with false gives
     * CREATE_SECONDARY, Creator with false gives CREATE_PRIMARY.
     */
    private fun getCreateButtonType(type: BottomNavDestinationType, isBroadcasting: Boolean) =
        if (isBroadcasting) BottomNavigationCreateButtonType.CREATE_LIVE
        else type.toCreateButtonType()

    private fun isCreatorMode(type: BottomNavDestinationType): Boolean =
        when (type) {
            is BottomNavDestinationType.Viewer -> false
            is BottomNavDestinationType.Creator -> true
        }

    /**
     * Only these five destinations map to viewer mode here; the caller also sends every other
     * non-creator destination to Viewer.
     */
    private fun isViewerModeDestination(destinations: Destinations): Boolean =
        when (destinations) {
            Destinations.Search,
            Destinations.Following,
            Destinations.Browse,
            Destinations.DiscoveryFeed,
            Destinations.NotificationCenter,
            -> true
            else -> false
        }

    /**
     * RuntimeException from getUserModel is caught so a missing user does not crash OnStart.
     */
    private fun loadUserProfileUrl() {
        try {
            _userProfileUrlState.value = twitchAccountManager.getUserModel().logoURL
        } catch (e: RuntimeException) {
            _userProfileUrlState.value = ""
        }
    }

    /**
     * The flag is true only for a non-zero count: 0 gives (false, 0), 3 gives (true, 3).
     */
    private fun observeActivityTabBadgeData(): Flowable<BadgeData> =
        viewerActivityTabBadgeDataProvider.observeUnreadCountTotal().map { unreadCount ->
            BadgeData(unreadCount != 0, unreadCount)
        }

    /**
     * The constant Unit source emits once, so the result re-emits on every activity count change
     * as a one-entry map keyed by the activity tab id.
     */
    private fun observeBadgeData(): Flowable<Map<Int, BadgeData>> {
        return Flowable.combineLatest(
            Flowable.just(Unit),
            observeActivityTabBadgeData()
        ) { _, activityBadgeData ->
            mapOf(
                R.id.viewer_bottom_nav_activity to activityBadgeData
            )
        }
    }

    /**
     * startWith the current status lets the init combineLatest emit before any status update
     * arrives.
     */
    private fun observeIsBroadcasting(): Flowable<Boolean> {
        return broadcastProvider.currentUserStatusUpdates
            .map { it.isBroadcasting() }
            .startWith(broadcastProvider.isBroadcasting())
    }

    private fun BottomNavDestinationType.toBottomNavigationUIState(): BottomNavigationUIState =
        when(this) {
            is BottomNavDestinationType.Viewer -> BottomNavigationMenus.viewerBottomNav
            is BottomNavDestinationType.Creator -> BottomNavigationMenus.creatorBottomNav
        }

    private fun BottomNavDestinationType.toCreateButtonType(): BottomNavigationCreateButtonType =
        when(this) {
            is BottomNavDestinationType.Viewer -> BottomNavigationCreateButtonType.CREATE_SECONDARY
            is BottomNavDestinationType.Creator -> BottomNavigationCreateButtonType.CREATE_PRIMARY
        }

    private fun updateBottomNav(
        activeBottomNav: BottomNavDestinationType,
        isBroadcasting: Boolean
    ) {
        // Used only for the tracking call below; the state update builds its own copy.
        val newBottomNavigationState = activeBottomNav.toBottomNavigationUIState()

        // Keeps the theme from the previous state so a theme chosen earlier survives a mode
        // switch; the first menu gets the system default.
        _baseBottomNavigationState.update { oldValue ->
            val oldTheme = oldValue?.theme ?: AppTheme.SYSTEM_DEFAULT
            activeBottomNav.toBottomNavigationUIState().copy(theme = oldTheme)
        }
        // Keeps the existing theme and replaces type and destination; the picker opens in creator
        // mode only for Creator.
        _createButtonState.update {
            it.copy(
                type = getCreateButtonType(activeBottomNav, isBroadcasting),
                destination = NavigationDestination.CreatorOptionsPicker(isCreatorMode(activeBottomNav))
            )
        }

        // Passes the tracking strings of the new menu items, in the map's iteration order.
        bottomNavigationTracker.maybeTrackNavigationSequence(
            newBottomNavigationState.menuItemIdToMenuItemMap.values
                .map { it.trackingString }
        )
    }

    override fun pushEvent(event: BottomNavigationViewModelEvents) {
        when (event) {
            // Reloads the profile URL on every start, so a changed account logo is picked up.
            BottomNavigationViewModelEvents.OnStart -> {
                loadUserProfileUrl()
            }
            is BottomNavigationViewModelEvents.IntentReceived -> {
                // A null intent or a missing extra both fall back to the Default ordinal.
                val receivedDestinationOrdinal = event
                    .intent
                    ?.getIntExtra(
                        "destinationOrdinal",
                        Destinations.Default.ordinal
                    ) ?: Destinations.Default.ordinal
                val currentDestination = Destinations.entries[receivedDestinationOrdinal]

                // Creator destinations are checked first; everything else, matched or not,
                // requests Viewer. The push reaches updateBottomNav through the dispatcher
                // subscription set up in init.
                when {
                    currentDestination.isCreatorModeDestination() -> {
                        requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Creator)
                    }
                    isViewerModeDestination(currentDestination) -> {
                        requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Viewer)
                    }
                    else -> { // Includes Default Destination
                        requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Viewer)
                    }
                }

                // Stored after the mode change is requested, including a null intent.
                _receivedIntent.value = event.intent
            }
            is BottomNavigationViewModelEvents.ClearIntent -> {
                _receivedIntent.value = null
            }
            is BottomNavigationViewModelEvents.ThemeChangeRequested -> {
                // Before the first menu is set the state is null and stays null, so this theme is
                // not kept for it.
                _baseBottomNavigationState.update { uiState ->
                    uiState?.copy(theme = event.theme)
                }
                // The create button state is never null, so the theme is always applied here.
                _createButtonState.update { uiState ->
                    uiState.copy(theme = event.theme)
                }
            }
        }
    }

}
