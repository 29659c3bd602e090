/*
 * Listens for overflow-menu visibility events and, for each Show event, builds a bottom-sheet
 * fragment from that event's data and the injected screen name, then asks the fragment router to
 * show it as a dialog. Results that the fragment publishes come back through handleOverflowEvent.
 * That method sends analytics events to the feed tracker and interaction events to the
 * interactions API. View events go to a dispatcher, and other code reads them through
 * observeUserFacingOverflowEvents. The subscription to visibility events is set up in init, during
 * construction, so no separate start call is needed.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment.FragmentArguments
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent.Show
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.AnalyticsTrackingEvent
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.InteractionTrackingEvent
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.ViewEvent
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi

class DiscoveryFeedOverflowMenuCoordinator @Inject constructor(
    private val activity: FragmentActivity,
    private val discoveryFeedTracker: DiscoveryFeedTracker,
    private val fragmentRouter: IFragmentRouter,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    @Named("ScreenName") private val screenName: String,
    overflowMenuVisibilityEventProvider: DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent>,
) : BasePresenter() {

    /**
     * Carries only ViewEvent results and is the sole source of the stream returned by
     * observeUserFacingOverflowEvents.
     */
    private val userEventEventDispatcher = EventDispatcher<ViewEvent>()

    init {
        observeVisibilityEvents(overflowMenuVisibilityEventProvider)
    }

    private fun createFragment(show: Show): DiscoveryFeedOverflowMenuFragment {
        val args = FragmentArguments(
            navTag = show.navTag,
            screenName = screenName,
            viewModel = show.viewModel,
            trackingInfo = show.trackingInfo,
            feedItem = show.feedItem,
            feedLocation = show.feedLocation,
        )
        return DiscoveryFeedOverflowMenuFragment.createFragment(args).apply {
            // Ties every created fragment's published results to this coordinator; without this
            // listener none of the tracking or view events from the menu would reach
            // handleOverflowEvent.
            setOnFragmentResultListener(::handleOverflowEvent)
        }
    }

    private fun handleAnalyticsTrackingEvent(event: AnalyticsTrackingEvent) {
        when (event) {
            is AnalyticsTrackingEvent.TrackNotInterestedEvent -> {
                discoveryFeedTracker.trackNotInterested(event.recommendationInfo)
            }
        }
    }

    private fun handleInteractionTrackingEvent(event: InteractionTrackingEvent) {
        when (event) {
            is InteractionTrackingEvent.TrackNotInterestedEvent -> {
                interactionsApi.trackNotInterested(
                    event.feedItem,
                    event.feedbackType,
                )
            }
        }
    }

    /**
     * Routes each result by its subtype: analytics and interaction events are consumed here, while
     * view events are forwarded unchanged to subscribers.
     */
    internal fun handleOverflowEvent(event: OverflowMenuEvent) {
        when (event) {
            is AnalyticsTrackingEvent -> handleAnalyticsTrackingEvent(event)
            is ViewEvent -> userEventEventDispatcher.pushEvent(event)
            is InteractionTrackingEvent -> handleInteractionTrackingEvent(event)
        }
    }

    private fun observeVisibilityEvents(provider: DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent>) {
        directSubscribe(provider.dataObserver()) { event ->
            if (event is Show) {
                createFragment(event).run(::showFragment)
            }
        }
    }

    private fun showFragment(fragment: DiscoveryFeedOverflowMenuFragment) {
        // Every menu uses the same tag, the class's simple name, so all instances share one tag in
        // the router's check before showing.
        val tag = DiscoveryFeedOverflowMenuFragment::class.java.simpleName
        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, tag)
    }

    fun observeUserFacingOverflowEvents(): Flowable<ViewEvent> {
        return userEventEventDispatcher.eventObserver()
    }
}
