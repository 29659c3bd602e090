/*
 * Builds the media-session state for VOD playback and turns media-session controls back into
 * player actions. It combines the detailed ad state, the player state and the video time stream
 * into a MediaNotificationViewState.Vod. Play and pause go out as overlay events tagged
 * BACKGROUND_AUDIO, while seek requests call the VOD player presenter directly. No state is kept
 * here beyond the injected collaborators.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.background.audio.media.MediaNotificationViewState
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent.Source.BACKGROUND_AUDIO
import tv.twitch.android.util.flow

class VodForegroundPlaybackStateAdapter @Inject constructor(
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val playerPresenter: IVodPlayerPresenter,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val context: Context,
    private val androidVersion: AndroidVersion
) : MediaSessionPlaybackStateAdapter {

    /**
     * combineLatest emits nothing until all three sources have emitted once. The video time stream
     * only triggers re-emission: its value is ignored and the position is read again from the
     * presenter. The `!!` throws if videoTimeObservable is null when this method is called.
     */
    override fun observePlaybackState(): Flowable<MediaNotificationViewState> =
        Flowable.combineLatest(
            theatreAdsStateProvider.getDetailedAdState(),
            playerPresenter.playerStateObserver(),
            playerPresenter.videoTimeObservable!!.flow()
        ) { detailedAdState, playerState, _ ->
            val currentPlayheadPosition = (playerPresenter.currentVideoTimeInMs)?.toInt()?.toLong()
            createVodMediaNotificationViewState(detailedAdState, playerState, currentPlayheadPosition)
        }

    private fun createVodMediaNotificationViewState(
        detailedAdState: TheatreAdsState,
        playerPresenterState: PlayerPresenterState,
        currentVideoTimeInMs: Long?
    ): MediaNotificationViewState = MediaNotificationViewState.Vod(
        when (detailedAdState) {
            // With no ad or only a display ad, the content player state drives the playback state.
            // Audio and video ads use only the ad's isPaused flag, so the session shows the ad's
            // play/pause rather than the content's.
            TheatreAdsState.NoAdActive,
            TheatreAdsState.DisplayAdActive ->
                createPlaybackState(playerPresenterState, context, currentVideoTimeInMs, androidVersion)
            is TheatreAdsState.AudioAdActive ->
                getPlaybackStateCompatForAdState(context, detailedAdState.isPaused, androidVersion)
            is TheatreAdsState.VideoAdActive ->
                getPlaybackStateCompatForAdState(context, detailedAdState.isPaused, androidVersion)
        },
        detailedAdState.isInterruptiveAdActive,
        playerPresenter.videoDurationInMs,
        playerPresenter.currentVideoTimeInMs
    )

    override fun onPlay() {
        overlayEventUpdater.pushUpdate(
            RxPlayerOverlayEvent.MediaControls.PlayClicked(BACKGROUND_AUDIO)
        )
    }

    override fun onPause() {
        overlayEventUpdater.pushUpdate(
            RxPlayerOverlayEvent.MediaControls.PauseClicked(BACKGROUND_AUDIO)
        )
    }

    /**
     * Stopping the session maps to a pause event, so playback is paused rather than torn down.
     */
    override fun onSessionStopped() {
        onPause()
    }

    /**
     * Seeks forward by a fixed amount in ms
     */
    override fun onFastForward() {
        // 30 * 1000 is 30,000 ms, so each press moves 30 seconds ahead. Rewind steps only 10
        // seconds, so the two buttons are not symmetric.
        playerPresenter.seekBy(30 * 1000, SeekTrigger.FORWARD_BUTTON)
    }

    /**
     * Seeks back by a fixed amount in ms
     */
    override fun onRewind() {
        // -10 * 1000 is -10,000 ms, so each press moves 10 seconds back, tagged as a back-button
        // seek.
        playerPresenter.seekBy(-10 * 1000, SeekTrigger.BACK_BUTTON)
    }

    override fun seekTo(position: Long) {
        // The presenter takes an Int, so the Long position from the session is narrowed with
        // toInt() before seeking.
        playerPresenter.seekTo(position.toInt(), SeekTrigger.SEEKBAR)
    }
}
