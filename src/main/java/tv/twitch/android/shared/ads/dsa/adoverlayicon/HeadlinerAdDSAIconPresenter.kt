package tv.twitch.android.shared.ads.dsa.adoverlayicon

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.input.BrowseDisplayAdDSAUrlInputProvider
import tv.twitch.android.shared.ads.tracking.headliner.HeadlinerAdTracker

/**
 * Presenter for the DSA icon over the headliner display ad on browse; the headliner presenter
 * feeds the URL input provider with the shown ad, and clicks are tracked by the headliner tracker.
 */
class HeadlinerAdDSAIconPresenter @Inject constructor(
    viewFactory: DSAAdOverlayIconViewDelegate.Factory,
    adOverlayIconRouter: DSADialogRouter,
    headlinerDSAUrlInputProvider: BrowseDisplayAdDSAUrlInputProvider,
    headlinerAdTracker: HeadlinerAdTracker
) : DSAAdOverlayIconPresenter(viewFactory, adOverlayIconRouter, headlinerDSAUrlInputProvider, headlinerAdTracker) {

    fun setIconViewContainer(dsaContainer: ViewDelegateContainer) {
        setViewDelegateContainer(dsaContainer)
    }
}
