/*
 * Keeps the DSA icon's theatre URL input in step with the ad that is playing, on top of the
 * overlay icon behaviour inherited from DSAAdOverlayIconPresenter. The TheatreDSAUrlInputProvider
 * updated here is the same instance handed to the base class, so the two share its transparency
 * info. From construction on, each active ad session update writes into that provider.
 */
package tv.twitch.android.shared.ads.dsa.adoverlayicon

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.input.TheatreDSAUrlInputProvider
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTheatreTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class VideoAdDSAIconPresenter @Inject constructor(
    viewFactory: DSAAdOverlayIconViewDelegate.Factory,
    adOverlayIconRouter: DSADialogRouter,
    private val theatreDSAUrlInputProvider: TheatreDSAUrlInputProvider,
    dsaIconTracker: DSAIconTheatreTracker,
    adSessionContextProvider: AdSessionContextProvider,
    playerModeProvider: PlayerModeProvider
) : DSAAdOverlayIconPresenter(viewFactory, adOverlayIconRouter, theatreDSAUrlInputProvider, dsaIconTracker, playerModeProvider) {

    init {
        // Subscribing in init means every later ad session change reaches the provider without any
        // call from outside.
        adSessionContextProvider.getActiveAdSessionContext()
            .directSubscribe { adActiveContext ->
                val activeAdData = adActiveContext.activeAdFormatData
                // Only client video and SureStream ads carry metadata with transparency info.
                // Display ads, audio ads and a null format leave the last stored value in place
                // and do not clear it.
                when (activeAdData) {
                    is ActiveAdFormatData.ActiveClientVideoAdData -> {
                        theatreDSAUrlInputProvider.transparencyInfo = activeAdData.adMetadata.transparencyInfo
                    }
                    is ActiveAdFormatData.ActiveSureStreamAdData -> {
                        theatreDSAUrlInputProvider.transparencyInfo =
                            activeAdData.sureStreamAdMetadata.transparencyInfo
                    }
                    is ActiveAdFormatData.ActiveDisplayAdData,
                    is ActiveAdFormatData.ActiveAudioAdData, null -> Unit
                }
            }
    }

    /**
     * This public entry point passes the container to the inherited setViewDelegateContainer.
     */
    fun setIconViewContainer(dsaContainer: ViewDelegateContainer) {
        setViewDelegateContainer(dsaContainer)
    }
}
