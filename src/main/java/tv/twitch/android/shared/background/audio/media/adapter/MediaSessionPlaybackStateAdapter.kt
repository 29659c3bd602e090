/*
 * Contract between the media session and a player: it exposes notification state as a Flowable and
 * receives the session's transport callbacks.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import io.reactivex.Flowable
import tv.twitch.android.shared.background.audio.media.MediaNotificationViewState

interface MediaSessionPlaybackStateAdapter {
	fun seekTo(position: Long)
	fun observePlaybackState(): Flowable<MediaNotificationViewState>
	fun onFastForward()
	fun onPause()
	fun onPlay()
	fun onRewind()
	fun onSessionStopped()
}
