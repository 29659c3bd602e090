package tv.twitch.android.shared.ads.dsa.adoverlayicon

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.input.BrowseDisplayAdDSAUrlInputProvider
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker

/**
 * Presenter for the DSA icon over an in-feed display ad; the feed ad overlay feeds the URL input
 * provider with the shown ad, and clicks are tracked by the in-feed display ad tracker.
 */
class InFeedAdDSAIconPresenter @Inject constructor(
    viewFactory: DSAAdOverlayIconViewDelegate.Factory,
    adOverlayIconRouter: DSADialogRouter,
    inFeedAdDSAUrlInputProvider: BrowseDisplayAdDSAUrlInputProvider,
    inFeedDisplayAdTracker: InFeedDisplayAdTracker
) : DSAAdOverlayIconPresenter(viewFactory, adOverlayIconRouter, inFeedAdDSAUrlInputProvider, inFeedDisplayAdTracker) {

    fun setIconViewContainer(dsaContainer: ViewDelegateContainer) {
        setViewDelegateContainer(dsaContainer)
    }
}
