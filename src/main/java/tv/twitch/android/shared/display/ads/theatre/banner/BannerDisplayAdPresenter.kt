/*
 * Supplies the banner form of the display-ad presenter: an injected class that passes its
 * dependencies to DisplayAdPresenter and fixes the ad container orientation to horizontal.
 */
package tv.twitch.android.shared.display.ads.theatre.banner

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdExperimentTracker
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter

/**
 * Every constructor argument is forwarded unchanged and in the same order, with null as the base
 * class's final argument. The class keeps no state of its own.
 */
class BannerDisplayAdPresenter @Inject constructor(
    activity: FragmentActivity,
    adClickThroughRouter: AdClickThroughRouter,
    availabilityTracker: AvailabilityTracker,
    viewFactory: BannerDisplayAdViewDelegate.Factory,
    expandableAdsRouter: ExpandableAdsRouter,
    experimentHelper: ExperimentHelper,
    expandableAdExperimentTracker: ExpandableAdExperimentTracker
) : DisplayAdPresenter<BannerDisplayAdViewDelegate>(
    activity,
    adClickThroughRouter,
    availabilityTracker,
    viewFactory,
    expandableAdsRouter,
    experimentHelper,
    expandableAdExperimentTracker,
    null
) {
    /**
     * A getter with a constant result, so every read returns Horizontal.
     */
    override val orientation: DisplayAdContainer.Orientation
        get() = DisplayAdContainer.Orientation.Horizontal
}
