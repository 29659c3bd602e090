package tv.twitch.android.shared.ads.dsa.adoverlayicon

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.input.TheatreDSAUrlInputProvider
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTheatreTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Presenter for the DSA icon over Banner stream display ads in theatre; keeps the shared URL input
 * provider fed with the transparency info of the active display ad.
 */
class BannerAdDSAIconPresenter @Inject constructor(
    viewFactory: DSAAdOverlayIconViewDelegate.Factory,
    adOverlayIconRouter: DSADialogRouter,
    private val theatreDSAUrlInputProvider: TheatreDSAUrlInputProvider,
    dsaIconTracker: DSAIconTheatreTracker,
    adSessionContextProvider: AdSessionContextProvider,
    playerModeProvider: PlayerModeProvider
) : DSAAdOverlayIconPresenter(viewFactory, adOverlayIconRouter, theatreDSAUrlInputProvider, dsaIconTracker, playerModeProvider) {

    init {
        // Only a display ad carries the info this icon describes; other formats leave it as is.
        directSubscribe(adSessionContextProvider.getActiveAdSessionContext()) { adActiveContext ->
            val activeAdData = adActiveContext.activeAdFormatData
            if (activeAdData is ActiveAdFormatData.ActiveDisplayAdData) {
                theatreDSAUrlInputProvider.transparencyInfo = activeAdData.displayAdInfo.transparencyInfo
            }
        }
    }

    fun setIconViewContainer(dsaContainer: ViewDelegateContainer) {
        setViewDelegateContainer(dsaContainer)
    }
}
