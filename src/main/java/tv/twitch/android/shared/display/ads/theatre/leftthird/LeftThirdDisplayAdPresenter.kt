/*
 * Supplies the left-third display ad presenter by forwarding its injected dependencies to the
 * generic display ad presenter, typed to LeftThirdViewDelegate, and fixing the container
 * orientation to vertical.
 */
package tv.twitch.android.shared.display.ads.theatre.leftthird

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
 * Every constructor argument is passed on in the order received, and the final superclass argument
 * is passed as null.
 */
class LeftThirdDisplayAdPresenter @Inject constructor(
    activity: FragmentActivity,
    adClickThroughRouter: AdClickThroughRouter,
    availabilityTracker: AvailabilityTracker,
    viewFactory: LeftThirdViewDelegate.Factory,
    expandableAdsRouter: ExpandableAdsRouter,
    experimentHelper: ExperimentHelper,
    expandableAdExperimentTracker: ExpandableAdExperimentTracker,
) : DisplayAdPresenter<LeftThirdViewDelegate>(
        activity,
        adClickThroughRouter,
        availabilityTracker,
        viewFactory,
        expandableAdsRouter,
        experimentHelper,
        expandableAdExperimentTracker,
        null,
    ) {

    /**
     * The getter returns a constant, so every read reports Vertical.
     */
    override val orientation: DisplayAdContainer.Orientation
        get() = DisplayAdContainer.Orientation.Vertical
}
