package tv.twitch.android.shared.player.playback

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * Combines any audio/video ad playback state with the content player state.
 * The combined flowable replays the latest state to new subscribers.
 */
class CompositeTheatrePlayerPresenterStateProvider @Inject constructor(
    theatreAdsStateProvider: TheatreAdsStateProvider,
    playerStateProvider: DataProvider<PlayerPresenterState>
) : DataProvider<PlayerPresenterState> {

    /**
     * While a display ad or no ad is active, the content player state is forwarded;
     * an active audio or video ad is mapped to a paused or playing state.
     */
    private val combinedContentAndAdsStateFlowable =
        theatreAdsStateProvider.getDetailedAdState().switchMap {
            // switchMap drops the previous inner flowable whenever the ad state changes, so
            // content player updates stop while an audio or video ad is active and resume when it
            // ends.
            when (it) {
                TheatreAdsState.DisplayAdActive, TheatreAdsState.NoAdActive -> playerStateProvider.dataObserver()
                is TheatreAdsState.AudioAdActive -> Flowable.just(it.toPlayerPresenterState())
                is TheatreAdsState.VideoAdActive -> Flowable.just(it.toPlayerPresenterState())
            }
        }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect()

    /**
     * Every caller shares one upstream subscription, which autoConnect starts on the first
     * subscriber and keeps alive after later ones unsubscribe.
     */
    override fun dataObserver(): Flowable<PlayerPresenterState> {
        return combinedContentAndAdsStateFlowable
    }

    /**
     * isPaused and its negation cover every case, so the else branch never runs.
     */
    private fun TheatreAdsState.AudioAdActive.toPlayerPresenterState(): PlayerPresenterState = when {
        isPaused -> PlayerPresenterState.Paused
        !isPaused -> PlayerPresenterState.Playing
        else -> throw NoWhenBranchMatchedException()
    }

    private fun TheatreAdsState.VideoAdActive.toPlayerPresenterState(): PlayerPresenterState = when {
        isPaused -> PlayerPresenterState.Paused
        !isPaused -> PlayerPresenterState.Playing
        else -> throw NoWhenBranchMatchedException()
    }
}
