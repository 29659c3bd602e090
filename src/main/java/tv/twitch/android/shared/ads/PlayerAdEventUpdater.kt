package tv.twitch.android.shared.ads

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.player.PlayerEvent

/**
 * Passes the ad events among a player's metadata on to the theatre's shared ad-event updater, which
 * the ad coordinators and allocators read.
 */
class PlayerAdEventUpdater @Inject constructor(
    private val playerAdEventUpdater: DataUpdater<PlayerEvent.Metadata.Ads>
) : BasePresenter() {

    /**
     * Each call adds a subscription that lasts until this presenter is destroyed.
     */
    fun bindPlayerMetadataObserver(playerMetadataObserver: Flowable<PlayerEvent.Metadata>) {
        directSubscribe(playerMetadataObserver.ofType(PlayerEvent.Metadata.Ads::class.java), onNext = {
            playerAdEventUpdater.pushUpdate(it)
        })
    }
}
