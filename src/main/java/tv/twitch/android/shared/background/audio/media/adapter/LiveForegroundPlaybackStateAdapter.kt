/*
 * Drives the media notification for a live stream in the foreground by combining the detailed ad
 * state with the player state. After both sources have emitted at least once, each new value from
 * either source yields a fresh Live view state. During audio or video ads, the playback state
 * comes from the ad's own paused flag instead of the player. Transport callbacks never touch the
 * player directly. They push play or pause clicks, tagged as background-audio events, to the
 * overlay event updater.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.background.audio.media.MediaNotificationViewState
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent

class LiveForegroundPlaybackStateAdapter @Inject constructor(
	private val theatreAdsStateProvider: TheatreAdsStateProvider,
	private val playerPresenter: PlayerPresenter,
	private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
	private val context: Context,
	private val androidVersion: AndroidVersion,
) : MediaSessionPlaybackStateAdapter {
	/**
	 * combineLatest emits nothing until both the ad provider and the player observer have produced
	 * a value, then pairs each new value with the latest from the other side.
	 */
	override fun observePlaybackState(): Flowable<MediaNotificationViewState> =
		Flowable.combineLatest(
			theatreAdsStateProvider.getDetailedAdState(),
			playerPresenter.playerStateObserver(),
		) { adState: TheatreAdsState, playerState: PlayerPresenterState ->
			createLiveMediaNotificationViewState(adState, playerState)
		}

	private fun createLiveMediaNotificationViewState(
		adViewState: TheatreAdsState,
		playerState: PlayerPresenterState,
	): MediaNotificationViewState {
		// Display ads and no ad use the player's state. As an example, an AudioAdActive with
		// isPaused true gives STATE_PAUSED with only the play/pause action, whatever the player
		// reports.
		val playbackState = when (adViewState) {
			TheatreAdsState.DisplayAdActive,
			TheatreAdsState.NoAdActive,
			-> createPlaybackState(
				playerPresenterState = playerState,
				context = context,
				position = null,
				androidVersion = androidVersion,
			)

			is TheatreAdsState.AudioAdActive -> getPlaybackStateCompatForAdState(
				context,
				adViewState.isPaused,
				androidVersion,
			)

			is TheatreAdsState.VideoAdActive -> getPlaybackStateCompatForAdState(
				context,
				adViewState.isPaused,
				androidVersion,
			)
		}
		// isAdActive comes from isInterruptiveAdActive on the ad state, separately from which
		// branch built the playback state.
		return MediaNotificationViewState.Live(
			playbackState = playbackState,
			isAdActive = adViewState.isInterruptiveAdActive,
		)
	}

	override fun seekTo(position: Long) {
		// Unused
	}

	override fun onFastForward() {
		// unused
	}

	override fun onPause() {
		overlayEventUpdater.pushUpdate(
			RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.BACKGROUND_AUDIO),
		)
	}

	override fun onPlay() {
		overlayEventUpdater.pushUpdate(
			RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.BACKGROUND_AUDIO),
		)
	}

	override fun onRewind() {
		// Unused
	}

	override fun onSessionStopped() {
		// Ending the session is sent as a pause click, so the player is paused through the overlay
		// path rather than stopped.
		onPause()
	}

	companion object
}
