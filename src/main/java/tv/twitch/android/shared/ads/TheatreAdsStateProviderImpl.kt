/*
 * Folds a stream of ad events into one theatre ad state and republishes it as several derived
 * streams. The constructor seeds the state with NoAdActive, then pairs every incoming event with
 * the most recent state and pushes whatever state the pair maps to. A mapping of null leaves the
 * state untouched. Each public accessor maps stateObserver() to its own view and drops consecutive
 * repeats, so subscribers only see real changes.
 */
package tv.twitch.android.shared.ads

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.VideoAdType
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider

class TheatreAdsStateProviderImpl @Inject constructor(
    @Named("adEventsFlowable") adEventsFlowable: Flowable<AdEvent>
) : RxPresenter<TheatreAdsStateProviderImpl.State, BaseViewDelegate>(), TheatreAdsStateProvider {

    /**
     * ChannelSkinsActive is kept apart from the video and audio states, so skins never count as an
     * interruptive ad.
     */
    sealed class State : PresenterState {
        data class AudioAdActive(val isPaused: Boolean) : State()
        object NoAdActive : State()
        object ChannelSkinsActive : State()
        data class VideoAdActive(val isPaused: Boolean, val type: VideoAdType) : State()
        object DisplayAdActive : State()
    }

    init {
        // This runs before the event subscription, so the first event already has a state to be
        // paired with; withLatestFrom drops events that arrive before the state stream has
        // emitted.
        pushState(State.NoAdActive)
        // Each ad event is paired with the latest state to derive the next state
        adEventsFlowable.withLatestFrom(stateObserver()) { adEvent, state ->
            adEvent to state
        }.directSubscribe { (adEvent, state) ->
            val newState = when (adEvent) {
                is AdEvent.ClientSide.AdPlaybackStarted -> State.VideoAdActive(
                    isPaused = false,
                    type = VideoAdType.Client,
                )

                is AdEvent.ClientSide.AdPlaybackCompleted -> {
                    // A pod with three ads sends three completions; the first two map to null and
                    // keep VideoAdActive, and only the one reporting isLastAdInPod() as true
                    // returns to NoAdActive.
                    if (state is State.VideoAdActive && adEvent.adMetadata.isLastAdInPod() == true){
                        State.NoAdActive
                    } else {
                        null
                    }
                }

                is AdEvent.ClientSide.AdPause -> {
                    // A pause that arrives outside a video ad, for example during AudioAdActive,
                    // is ignored rather than turning into a video state; the resume branch follows
                    // the same rule.
                    if (state is State.VideoAdActive) {
                        state.copy(isPaused = true)
                    } else {
                        null
                    }
                }

                is AdEvent.ClientSide.AdResume -> {
                    if (state is State.VideoAdActive) {
                        state.copy(isPaused = false)
                    } else {
                        null
                    }
                }

                is AdEvent.SureStream.AdPlaybackStarted -> {
                    // A start event replaces any current state unconditionally, so a SureStream
                    // start during AudioAdActive or ChannelSkinsActive switches straight to a
                    // video state.
                    State.VideoAdActive(
                        isPaused = false,
                        type = VideoAdType.SureStream,
                    )
                }

                is AdEvent.SureStream.AdPlaybackCompleted -> {
                    if (state is State.VideoAdActive && adEvent.sureStreamAdMetadata.isLastAdInPod()) {
                        State.NoAdActive
                    } else {
                        null
                    }
                }

                is AdEvent.SureStream.AdPause -> {
                    if (state is State.VideoAdActive) state.copy(isPaused = true) else null
                }

                is AdEvent.SureStream.AdResume -> {
                    if (state is State.VideoAdActive) state.copy(isPaused = false) else null
                }

                is AdEvent.AudioAd.Start -> State.AudioAdActive(isPaused = false)

                is AdEvent.AudioAd.End -> {
                    // An audio End only clears an audio state, so a late End after a video ad has
                    // started cannot cancel that video ad.
                    if (state is State.AudioAdActive) {
                        State.NoAdActive
                    } else {
                        null
                    }
                }

                is AdEvent.AudioAd.AdPause -> {
                    if (state is State.AudioAdActive) state.copy(isPaused = true) else null
                }

                is AdEvent.AudioAd.AdResume -> {
                    if (state is State.AudioAdActive) state.copy(isPaused = false) else null
                }

                is AdEvent.DisplayAd.Start -> {
                    State.DisplayAdActive
                }

                is AdEvent.DisplayAd.End -> {
                    if (state is State.DisplayAdActive) State.NoAdActive else null
                }

                is AdEvent.AdErrorEvent -> State.NoAdActive

                is AdEvent.ChannelSkins.Active -> State.ChannelSkinsActive
                is AdEvent.ChannelSkins.Inactive -> {
                    // Skins only turn off from ChannelSkinsActive, so Inactive during an ad leaves
                    // that ad's state in place.
                    if (state is State.ChannelSkinsActive) State.NoAdActive else null
                }

                else -> null
            }
            // The state is pushed only for non-null results; null is how the branches above
            // express "no change".
            newState?.let { pushState(it) }
        }
    }

    override fun getDetailedAdState(): Flowable<TheatreAdsState> {
        // ChannelSkinsActive is reported as NoAdActive, so switching between those two states
        // emits nothing. A pause toggle from VideoAdActive(false, Client) to VideoAdActive(true,
        // Client) is a real change and does emit.
        return stateObserver().map { state ->
            when (state) {
                is State.VideoAdActive -> TheatreAdsState.VideoAdActive(state.isPaused, state.type)
                is State.AudioAdActive -> TheatreAdsState.AudioAdActive(state.isPaused)
                is State.DisplayAdActive -> TheatreAdsState.DisplayAdActive
                is State.NoAdActive, is State.ChannelSkinsActive -> TheatreAdsState.NoAdActive
            }
        }.distinctUntilChanged()
    }

    override fun isInterruptiveAdActive(): Flowable<Boolean> {
        // Only video and audio ads count as interruptive; display ads and channel skins map to
        // false.
        return stateObserver().map { it is State.VideoAdActive || it is State.AudioAdActive }.distinctUntilChanged()
    }

    override fun isVideoAdActive(): Flowable<Boolean> {
        return stateObserver().map { it is State.VideoAdActive }.distinctUntilChanged()
    }

    override fun isAudioAdActive(): Flowable<Boolean> {
        return stateObserver().map { it is State.AudioAdActive }.distinctUntilChanged()
    }

    override fun isChannelSkinsActive(): Flowable<Boolean> {
        return stateObserver().map { it is State.ChannelSkinsActive }.distinctUntilChanged()
    }
}
