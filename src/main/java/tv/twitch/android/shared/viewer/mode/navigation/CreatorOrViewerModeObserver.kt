/*
 * Tracks whether the activity is in creator or viewer mode by feeding two inputs into one
 * StateObserver. One input is fragment navigation events from NavigationEventPublisher, and the
 * other is bottom-nav destination type events. Both subscriptions start in init, and whichever
 * event arrives last sets the mode. Navigation events record the destination that caused the
 * change, while bottom-nav events leave it null. Consumers read the resulting modes through
 * dataObserver.
 */
package tv.twitch.android.shared.viewer.mode.navigation

import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.navigator.BottomNavDestinationType
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.isCreatorModeDestination

/**
 * Determines if the user is in "creator" or "viewer" mode. One per activity, so the settings menu reads the mode that
 * the activity's own observer last saw.
 */
@ActivityScoped
class CreatorOrViewerModeObserver @Inject constructor(
    private val navigationEventPublisher: NavigationEventPublisher,
    private val destinationTypeEvents: SharedEventDispatcher<BottomNavDestinationType>,
) : BasePresenter(), DataProvider<CreatorOrViewerModeObserver.Mode> {

    /**
     * destination is null when the mode came from a bottom-nav event. It holds the resumed
     * destination when the mode came from navigation.
     */
    sealed class Mode(open val destination: Destinations?) {
        data class Creator(override val destination: Destinations? = null) : Mode(destination)
        data class Viewer(override val destination: Destinations? = null) : Mode(destination)
    }

    private val stateObserver = StateObserver<Mode>()

    init {
        pushModeUpdatesFromNavigationEvents()
        pushModeUpdatesFromBottomNavEvents()
    }

    /**
     * Only these six destinations count as viewer mode; every other destination returns false.
     */
    private fun isViewerModeDestination(destinations: Destinations) = when (destinations) {
        Destinations.Browse,
        Destinations.Following,
        Destinations.Discover,
        Destinations.DiscoveryFeed,
        Destinations.Search,
        Destinations.Vertical -> true
        else -> false
    }

    private fun pushModeUpdatesFromBottomNavEvents() {
        directSubscribe(destinationTypeEvents.dataObserver()) {
            // This when has no else, so every BottomNavDestinationType needs its own branch
            // mapping it to a mode.
            val mode: Mode = when (it) {
                BottomNavDestinationType.Creator -> Mode.Creator()
                BottomNavDestinationType.Viewer -> Mode.Viewer()
            }
            stateObserver.pushState(mode)
        }
    }

    private fun pushModeUpdatesFromNavigationEvents() {
        directSubscribe(navigationEventPublisher.navigationDestinationChangedEvents) { event ->
            when {
                // The viewer check runs first, so a destination that would also pass
                // isCreatorModeDestination is treated as viewer. For example, resuming Browse
                // pushes Viewer(Browse).
                isViewerModeDestination(event.destination) -> {
                    stateObserver.pushState(Mode.Viewer(event.destination))
                }
                // Destinations in neither group reach the empty else and push nothing, so the
                // previous mode stays in effect.
                event.destination.isCreatorModeDestination() -> {
                    stateObserver.pushState(Mode.Creator(event.destination))
                }
                else -> {
                    // no work
                }
            }
        }
    }

    override fun dataObserver(): Flowable<Mode> = stateObserver.stateObserver()
}
