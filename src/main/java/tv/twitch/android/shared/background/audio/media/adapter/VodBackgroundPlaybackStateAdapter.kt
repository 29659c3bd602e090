/*
 * Connects a VOD player presenter to the media session. Each player state becomes a Vod view state
 * carrying the presenter's current time and duration. Outside the error and unloaded states, a
 * non-null current time turns on the seek actions and the rewind and forward custom buttons.
 * Callbacks seek, pause, resume or stop the presenter.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import io.reactivex.Flowable
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.shared.background.audio.media.MediaNotificationViewState
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter

class VodBackgroundPlaybackStateAdapter(
	private val playerPresenter: IVodPlayerPresenter,
	private val context: Context,
	private val androidVersion: AndroidVersion,
) : MediaSessionPlaybackStateAdapter {
	override fun observePlaybackState(): Flowable<MediaNotificationViewState> = playerPresenter.playerStateObserver()
		.map {
			// The current time and duration are read from the presenter when each state arrives,
			// not taken from the emitted state itself.
			val playbackState = createPlaybackState(
				playerPresenterState = it,
				context = context,
				position = playerPresenter.currentVideoTimeInMs?.toLong(),
				androidVersion = androidVersion,
			)
			MediaNotificationViewState.Vod(
				playbackState = playbackState,
				isAdActive = false,
				vodDuration = playerPresenter.videoDurationInMs,
				currentPlaybackPosition = playerPresenter.currentVideoTimeInMs,
			)
		}

	override fun seekTo(position: Long) {
		// The session hands over a Long position, which is converted with toInt before seeking.
		playerPresenter.seekTo(position.toInt(), SeekTrigger.SEEKBAR)
	}

	override fun onFastForward() {
		// 30 seconds forward
		playerPresenter.seekBy(30000, SeekTrigger.FORWARD_BUTTON)
	}

	override fun onPause() {
		playerPresenter.pause()
	}

	override fun onPlay() {
		playerPresenter.resume()
	}

	override fun onRewind() {
		// 10 seconds back
		playerPresenter.seekBy(-10000, SeekTrigger.BACK_BUTTON)
	}

	override fun onSessionStopped() {
		playerPresenter.stop()
	}
}
