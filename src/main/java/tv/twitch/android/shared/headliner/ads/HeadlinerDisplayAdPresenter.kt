/*
 * Configures the shared display ad presenter for the headliner slot by fixing a horizontal
 * container orientation and building views with the headliner view delegate factory. It also adds
 * latency hooks. Each render-start and render-finish callback first runs the base class tracking
 * and then stamps the time in HeadlinerAdLatencyTracker. That tracker reports a render duration
 * only when a start stamp exists at finish time.
 */
package tv.twitch.android.shared.headliner.ads

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdExperimentTracker
import tv.twitch.android.shared.display.ads.measurement.OmSdkDisplayAdMeasurementPresenter
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter
import tv.twitch.android.shared.headliner.ads.tracking.HeadlinerAdLatencyTracker

class HeadlinerDisplayAdPresenter @Inject constructor(
    activity: FragmentActivity,
    adClickThroughRouter: AdClickThroughRouter,
    availabilityTracker: AvailabilityTracker,
    viewFactory: HeadlinerDisplayAdViewDelegate.Factory,
    expandableAdsRouter: ExpandableAdsRouter,
    experimentHelper: ExperimentHelper,
    expandableAdExperimentTracker: ExpandableAdExperimentTracker,
    private val headlinerAdLatencyTracker: HeadlinerAdLatencyTracker,
    omSdkDisplayAdMeasurementPresenter: OmSdkDisplayAdMeasurementPresenter
) : DisplayAdPresenter<HeadlinerDisplayAdViewDelegate>(activity, adClickThroughRouter, availabilityTracker, viewFactory, expandableAdsRouter, experimentHelper, expandableAdExperimentTracker, null) {

    override val orientation: DisplayAdContainer.Orientation
        get() = DisplayAdContainer.Orientation.Horizontal

    override fun trackRenderFinished() {
        super.trackRenderFinished()
        headlinerAdLatencyTracker.headlinerFinishedRendering()
    }

    /**
     * The start stamped here is what the later finish call subtracts from; without it, finishing
     * reports nothing.
     */
    override fun trackRenderStarted() {
        super.trackRenderStarted()
        headlinerAdLatencyTracker.headlinerStartedRendering()
    }
}
