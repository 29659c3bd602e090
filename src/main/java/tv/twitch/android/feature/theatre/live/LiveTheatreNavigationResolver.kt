/*
 * Turns a live theatre destination into a full-screen live fragment whose arguments come from the
 * destination's model, extra arguments and transition view. On navigation, a tracking id is built
 * from the playable and the theater page name. That id is used to preload the stream, unless the
 * destination came from a deeplink, and then to start the abandon, time-to-video and page-load
 * timers.
 */
package tv.twitch.android.feature.theatre.live

import javax.inject.Inject
import tv.twitch.android.feature.theatre.LiveTheatre
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.TheatreRouterImpl
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.manifest.StreamPreloader

class LiveTheatreNavigationResolver @Inject constructor(
    private val theatreModeFragmentArgumentsBundleFactory: TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory,
    private val streamPreloader: StreamPreloader,
    private val fmpTracker: FmpTracker
) : NavigationResolver.FullScreenFragment<LiveTheatre> {
    /**
     * Creates a new live fragment on each call; apply attaches the arguments bundle and still
     * returns the fragment.
     */
    override fun createFragment(destination: LiveTheatre) =
        TheatreModeFragment.Live().apply {
            arguments = theatreModeFragmentArgumentsBundleFactory.create(
                destination.model,
                destination.extraArguments,
                destination.transitionView
            )
        }

    /**
     * The same tracking id goes to the preload and to all three timers, so their measurements
     * refer to one navigation.
     */
    override fun onNavigate(destination: LiveTheatre) {
        val fmpTrackingId = FmpTrackingId.fromPlayable(
            destination.model,
            THEATER_MODE_PAGE
        )
        maybeLoadStreamRequirements(
            destination.model,
            destination.fromDeeplink,
            fmpTrackingId
        )
        fmpTracker.apply {
            startTimeToAbandonTimer(fmpTrackingId)
            startTimeToVideoTimer(fmpTrackingId)
            startPageLoadTimer(fmpTrackingId)
        }
    }

    private fun maybeLoadStreamRequirements(
        playable: Playable,
        fromDeeplink: Boolean,
        fmpTrackingId: FmpTrackingId
    ) {
        // Stream requirements are only preloaded when not opened from a deeplink.
        if (!fromDeeplink) {
            streamPreloader.loadStream(playable, fmpTrackingId)
        }
    }

    /**
     * The tag is constant, so every live theatre destination gets the same fragment tag whatever
     * its model.
     */
    override fun createTag(destination: LiveTheatre) = "TheatreModeFragment.Live"

    companion object {
        /**
         * Page name combined with the playable to build the tracking id.
         */
        private const val THEATER_MODE_PAGE = "theater_mode"
    }
}
