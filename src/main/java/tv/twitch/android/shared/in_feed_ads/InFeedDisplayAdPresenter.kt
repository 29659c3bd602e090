/*
 * Sets up the shared display-ad presenter for full-screen ads in the feed and tells the attached
 * view when the ad becomes active. It passes its injected dependencies to DisplayAdPresenter with
 * null as the last argument and reports a FullScreen orientation. It keeps its own reference to
 * the attached view delegate because onActive needs it to push AdFullyVisible after the base
 * active handling runs.
 */
package tv.twitch.android.shared.in_feed_ads

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdExperimentTracker
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter

class InFeedDisplayAdPresenter @Inject constructor(
    activity: FragmentActivity,
    adClickThroughRouter: AdClickThroughRouter,
    availabilityTracker: AvailabilityTracker,
    viewFactory: InFeedAdViewDelegate.Factory,
    expandableAdsRouter: ExpandableAdsRouter,
    experimentHelper: ExperimentHelper,
    expandableAdExperimentTracker: ExpandableAdExperimentTracker
) : DisplayAdPresenter<InFeedAdViewDelegate>(
    activity,
    adClickThroughRouter = adClickThroughRouter,
    availabilityTracker = availabilityTracker,
    viewFactory = viewFactory,
    expandableAdsRouter = expandableAdsRouter,
    experimentHelper = experimentHelper,
    expandableAdExperimentTracker = expandableAdExperimentTracker,
    null
) {
    private var viewDelegate: InFeedAdViewDelegate? = null
    override val orientation: DisplayAdContainer.Orientation
        get() = DisplayAdContainer.Orientation.FullScreen

    override fun attach(viewDelegate: InFeedAdViewDelegate) {
        super.attach(viewDelegate)
        // Stored after the base attach; until attach is called, viewDelegate is null and onActive
        // pushes no event.
        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        // Tell the view that the ad is fully visible
        viewDelegate?.eventDispatcher?.pushEvent(DisplayAdViewDelegate.ViewEvent.AdFullyVisible)
    }
}
