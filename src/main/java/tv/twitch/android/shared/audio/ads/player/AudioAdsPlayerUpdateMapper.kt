/*
 * Turns presenter actions into events for flatMap-style use. LoadAd, TimeUpdated and StopAd each
 * become a one-item Flowable of the matching pub type with their fields copied across. Every other
 * action maps to an empty Flowable, so it emits nothing downstream.
 */
package tv.twitch.android.shared.audio.ads.player

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object AudioAdsPlayerUpdateMapper : (AudioAdsPlayerPresenter.Action) -> Publisher<out AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub> {
    override fun invoke(playerAction: AudioAdsPlayerPresenter.Action): Publisher<out AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub> {
        // Each action yields at most one event. For example, a TimeUpdated action with 5 seconds
        // played and its ad id emits one TimeUpdated pub with those same two values.
        return when (playerAction) {
            is AudioAdsPlayerPresenter.Action.LoadAd -> Flowable.just(
                AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.LoadAd(
                    playerAction.currentAd,
                    playerAction.adPosition,
                    playerAction.secondsPlayed
                )
            )
            is AudioAdsPlayerPresenter.Action.TimeUpdated -> Flowable.just(
                AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.TimeUpdated(
                    playerAction.secondsPlayed,
                    playerAction.adId
                )
            )
            is AudioAdsPlayerPresenter.Action.StopAd -> Flowable.just(
                AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.StopAd(
                    playerAction.stopReason
                )
            )

            else -> Flowable.empty()
        }
    }
}
