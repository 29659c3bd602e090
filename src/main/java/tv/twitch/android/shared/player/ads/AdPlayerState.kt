/*
 * Turns client-side and SureStream ad events from the injected stream into one of four playing
 * states. The current state is held in a BehaviorSubject, which keeps the latest value, and
 * adPlayingStateObserver exposes it as a Flowable.
 */
package tv.twitch.android.shared.player.ads

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.util.flow

class AdPlayerState @Inject constructor(@Named("adEventsFlowable") adEventsFlowable: Flowable<AdEvent>) :
    BasePresenter() {

    /**
     * Starts at Finished, so before any ad event arrives, observers see no ad in progress.
     */
    private val stateSubject = BehaviorSubject.createDefault<AdPlayingState>(
        AdPlayingState.Finished)

    fun adPlayingStateObserver(): Flowable<AdPlayingState> = stateSubject.flow()

    init {
        // The subscription is made in init, so mapping begins as soon as the instance is built.
        // The two sources treat pause differently: a client-side AdPause gives Stopped, while a
        // SureStream AdPause gives Paused. Buffering start gives Paused for both. Unlisted events
        // leave the state unchanged.
        adEventsFlowable.directSubscribe { event ->
            when(event) {
                is AdEvent.ClientSide.AdResume -> stateSubject.onNext(AdPlayingState.Playing)
                is AdEvent.ClientSide.AdPause -> stateSubject.onNext(AdPlayingState.Stopped)
                is AdEvent.ClientSide.AdBufferingStart -> stateSubject.onNext(AdPlayingState.Paused)
                is AdEvent.ClientSide.AdBufferingEnd -> stateSubject.onNext(AdPlayingState.Playing)
                is AdEvent.ClientSide.AdPlaybackCompleted -> stateSubject.onNext(AdPlayingState.Finished)
                is AdEvent.ClientSide.AdPlaybackStarted -> stateSubject.onNext(AdPlayingState.Playing)
                is AdEvent.SureStream.AdPlaybackStarted -> stateSubject.onNext(AdPlayingState.Playing)
                is AdEvent.SureStream.AdPlaybackCompleted -> stateSubject.onNext(AdPlayingState.Finished)
                is AdEvent.SureStream.AdPause -> stateSubject.onNext(AdPlayingState.Paused)
                is AdEvent.SureStream.AdResume -> stateSubject.onNext(AdPlayingState.Playing)
                is AdEvent.SureStream.AdBufferingStart -> stateSubject.onNext(AdPlayingState.Paused)
                is AdEvent.SureStream.AdBufferingEnd -> stateSubject.onNext(AdPlayingState.Playing)
                else -> Unit
            }
        }
    }
}
