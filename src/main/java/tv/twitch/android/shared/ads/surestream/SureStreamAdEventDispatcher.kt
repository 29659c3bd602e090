/*
 * bind subscribes to three streams in one CompositeDisposable: tracking snapshots are cached,
 * player states go to onPlayerStateChanged and ad metadata goes to onAdsMetadata. currentAd,
 * adPaused and adBuffering are shared by the two handlers. Metadata sets and clears the current ad
 * and resets the flags, and player state uses the flags to push pause, resume and buffering events
 * only on a change. Nothing is pushed before bind.
 */
package tv.twitch.android.shared.ads.surestream

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.player.PlayerEvent.Metadata.Ads
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * Turns the player's SureStream ad metadata and its playback state into SureStream ad events on
 * the shared ad event stream. Pause and buffering events are only sent while an ad is playing.
 */
class SureStreamAdEventDispatcher @Inject constructor(
    private val adPlayerEventDispatcher: EventDispatcher<Ads>,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>
) {
    private val disposables = CompositeDisposable()

    /**
     * The latest snapshot. Start, quartile and end events are dropped while it is still null.
     */
    private var playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot? = null
    private var currentAd: SureStreamAdMetadata? = null
    private var adPaused = false
    private var adBuffering = false

    /**
     * A new binding replaces the previous one.
     */
    fun bind(
        playerAdTrackingState: Flowable<IPlayerAdTrackingSnapshot>,
        playerStateObserver: Flowable<PlayerPresenterState>
    ) {
        // clear disposes the old subscriptions but keeps the fields, so a rebind carries over the
        // current ad and its flags.
        disposables.clear()
        disposables.add(playerAdTrackingState.subscribe { playerAdTrackingSnapshot = it })
        disposables.add(playerStateObserver.subscribe(::onPlayerStateChanged))
        disposables.add(adPlayerEventDispatcher.eventObserver().subscribe(::onAdsMetadata))
    }

    private fun onAdsMetadata(event: Ads) {
        when (event) {
            is Ads.OnSurestreamAdStarted -> {
                // The ad is recorded even when no snapshot exists, so pause and buffering events
                // can still be sent for an ad whose start was never pushed.
                currentAd = event.adMetadata
                adPaused = false
                adBuffering = false
                playerAdTrackingSnapshot?.let {
                    adEventDispatcher.pushEvent(AdEvent.SureStream.AdPlaybackStarted(event.adMetadata, it))
                }
            }
            is Ads.OnSurestreamAdQuartile -> {
                val ad = currentAd ?: return
                playerAdTrackingSnapshot?.let {
                    adEventDispatcher.pushEvent(AdEvent.SureStream.AdCompletionRate(event.adQuartileEvent.quartile, ad, it))
                }
            }
            Ads.OnSurestreamAdEnded -> {
                // A second end with no current ad does nothing. The ad is cleared even when no
                // snapshot lets the completed event go out.
                val ad = currentAd ?: return
                currentAd = null
                playerAdTrackingSnapshot?.let {
                    adEventDispatcher.pushEvent(AdEvent.SureStream.AdPlaybackCompleted(ad, it))
                }
            }
            else -> Unit
        }
    }

    private fun onPlayerStateChanged(state: PlayerPresenterState) {
        val ad = currentAd ?: return
        when (state) {
            // Example: Paused, Paused, Playing gives one AdPause and then one AdResume.
            PlayerPresenterState.Paused -> if (!adPaused) {
                adPaused = true
                adEventDispatcher.pushEvent(AdEvent.SureStream.AdPause(ad))
            }
            PlayerPresenterState.Loading -> if (!adBuffering) {
                adBuffering = true
                adEventDispatcher.pushEvent(AdEvent.SureStream.AdBufferingStart(ad))
            }
            // When both flags are set, AdBufferingEnd is pushed before AdResume.
            PlayerPresenterState.Playing -> {
                if (adBuffering) {
                    adBuffering = false
                    adEventDispatcher.pushEvent(AdEvent.SureStream.AdBufferingEnd(ad))
                }
                if (adPaused) {
                    adPaused = false
                    adEventDispatcher.pushEvent(AdEvent.SureStream.AdResume(ad))
                }
            }
            else -> Unit
        }
    }
}
