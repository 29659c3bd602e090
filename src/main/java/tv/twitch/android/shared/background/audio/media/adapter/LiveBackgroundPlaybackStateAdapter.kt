/*
 * Connects a live PlayerPresenter to the media session. Each player state becomes a Live
 * notification state with no position, and the play, pause and stop callbacks go straight to the
 * presenter.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import io.reactivex.Flowable
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.shared.background.audio.media.MediaNotificationViewState
import tv.twitch.android.shared.player.presenters.PlayerPresenter

class LiveBackgroundPlaybackStateAdapter(
	private val playerPresenter: PlayerPresenter,
	private val context: Context,
	private val androidVersion: AndroidVersion,
) : MediaSessionPlaybackStateAdapter {
	override fun observePlaybackState(): Flowable<MediaNotificationViewState> = playerPresenter.playerStateObserver()
		.map {
			// A null position gives a reported position of -1 and only the play/pause action, with
			// no seek actions or custom buttons.
			val playbackState = createPlaybackState(
				playerPresenterState = it,
				context = context,
				position = null,
				androidVersion = androidVersion,
			)

			// Ad state is not tracked here, so isAdActive is fixed at false.
			MediaNotificationViewState.Live(playbackState, isAdActive = false)
		}

	override fun seekTo(position: Long) {
		// Unused
	}

	override fun onFastForward() {
		// Unused
	}

	override fun onPause() {
		playerPresenter.pause()
	}

	override fun onPlay() {
		playerPresenter.resume()
	}

	override fun onRewind() {
		// Unused
	}

	/**
	 * Ending the session stops the player rather than pausing it.
	 */
	override fun onSessionStopped() {
		playerPresenter.stop()
	}
}
