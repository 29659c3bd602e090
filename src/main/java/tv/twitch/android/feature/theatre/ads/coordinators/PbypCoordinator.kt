/*
 * Wires the PbypPresenter to a view delegate, to live ad allocation, to main player tracking and
 * to ad metadata from the player. The presenter is registered at construction, but it only gets
 * its bindings once inflateAndBindPbypForRxLive runs. Only the allocation binding depends on an
 * experiment.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.pbyp.AbstractPbypViewDelegate
import tv.twitch.android.feature.pbyp.PbypPresenter
import tv.twitch.android.feature.theatre.ads.LiveAdsAllocationPresenter
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker

class PbypCoordinator @Inject constructor(
    private val pbypPresenter: PbypPresenter,
    private val parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
    private val playerAdEventDataProvider: DataProvider<PlayerEvent.Metadata.Ads>
) : BasePresenter() {

    init {
        registerInternalObjectForLifecycleEvents(pbypPresenter)
    }

    fun inflateAndBindPbypForRxLive(
        pbypViewDelegateWrapper: AbstractPbypViewDelegate,
        liveAdsAllocationPresenter: LiveAdsAllocationPresenter,
        playerTracker: IPlayerPresenterTracker
    ) {
        // The view delegate is attached before the bindings below are made.
        pbypPresenter.attachViewDelegate(pbypViewDelegateWrapper)
        // When the experiment is off, the allocation presenter never receives the midroll
        // observer, and no other binding replaces it.
        if (parseAdPlayerEventExperiment.shouldParseMAFAdEvent()) {
            liveAdsAllocationPresenter.bindMultiAdFormatAllocation(pbypPresenter.midrollObserver())
        }
        pbypPresenter.bindMainPlayerTracking(playerTracker)
        // The ad metadata stream comes from the injected data provider, not from the caller's
        // arguments.
        bindViewerLevelAdsPbyp(playerAdEventDataProvider.dataObserver())
    }

    private fun bindViewerLevelAdsPbyp(playerEventMetadataAds: Flowable<PlayerEvent.Metadata.Ads>) {
        pbypPresenter.bindPlayerMetadataForVLA(playerEventMetadataAds)
    }
}
