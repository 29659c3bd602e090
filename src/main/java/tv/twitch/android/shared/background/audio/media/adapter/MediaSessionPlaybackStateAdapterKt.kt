/*
 * Builds PlaybackStateCompat values for the media session from player or ad state.
 * createPlaybackState maps player states to playing, paused or error, while
 * getPlaybackStateCompatForAdState maps an ad's paused flag. Both non-error paths go through
 * createState. A non-null position adds seek, fast-forward and rewind actions plus rewind and
 * forward custom buttons. A null position leaves only the play/pause action and reports -1.
 */
@file:JvmName("MediaSessionPlaybackStateAdapterKt")

package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.ACTION_FAST_FORWARD
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_REWIND
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SEEK_TO
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * FirstPlay and Loading count as playing, so the pause control shows while content is still
 * loading. Stopped, Finished and Paused count as paused.
 */
fun createPlaybackState(
	playerPresenterState: PlayerPresenterState,
	context: Context,
	position: Long?,
	androidVersion: AndroidVersion,
): PlaybackStateCompat {
	return when (playerPresenterState) {
		PlayerPresenterState.FirstPlay, PlayerPresenterState.Loading, PlayerPresenterState.Playing ->
			createState(context, STATE_PLAYING, position, androidVersion)

		PlayerPresenterState.Stopped, is PlayerPresenterState.Finished, PlayerPresenterState.Paused ->
			createState(context, STATE_PAUSED, position, androidVersion)

		is PlayerPresenterState.Error,
		PlayerPresenterState.Unloaded,
		-> {
			// The error state sets no actions or custom actions, only the state, position and
			// update time.
			PlaybackStateCompat.Builder()
				.setState(
					STATE_ERROR,
					position ?: -1,
					1.0f,
					SystemClock.elapsedRealtime(),
				)
				.build()
		}
	}
}

private fun createState(
	context: Context,
	@PlaybackStateCompat.State playbackState: Int,
	position: Long?,
	androidVersion: AndroidVersion,
): PlaybackStateCompat {
	// Speed is fixed at 1.0 and the update time comes from the elapsed-realtime clock, which lets
	// the session project the position forward while playing.
	val builder = PlaybackStateCompat.Builder()
		.setState(
			playbackState,
			position ?: -1,
			1.0f,
			SystemClock.elapsedRealtime(),
		)
		.setActions(getActions(playbackState == STATE_PLAYING, position, androidVersion))

	maybeAddCustomActions(context, builder, position)

	return builder.build()
}

/**
 * With position 5000 while playing before Tiramisu, this gives ACTION_PAUSE or ACTION_SEEK_TO or
 * ACTION_FAST_FORWARD or ACTION_REWIND. With a null position it gives just ACTION_PAUSE.
 */
private fun getActions(isPlaying: Boolean, position: Long?, androidVersion: AndroidVersion): Long {
	val playPauseAction = getPlayPauseAction(isPlaying, androidVersion)

	return if (position != null) {
		playPauseAction or
			ACTION_SEEK_TO or
			ACTION_FAST_FORWARD or
			ACTION_REWIND
	} else {
		playPauseAction
	}
}

/**
 * On Tiramisu and later, the combined ACTION_PLAY_PAUSE is offered regardless of isPlaying. Older
 * versions get only the action that moves away from the current state.
 */
private fun getPlayPauseAction(isPlaying: Boolean, androidVersion: AndroidVersion) =
	if (androidVersion.atLeastTiramisu()) {
		ACTION_PLAY_PAUSE
	} else if (isPlaying) {
		ACTION_PAUSE
	} else {
		ACTION_PLAY
	}

fun getPlaybackStateCompatForAdState(
	context: Context,
	isPaused: Boolean,
	androidVersion: AndroidVersion,
): PlaybackStateCompat {
	val playbackState = if (isPaused) STATE_PAUSED else STATE_PLAYING
	return createState(context, playbackState, null, androidVersion)
}

private fun maybeAddCustomActions(
	context: Context,
	builder: PlaybackStateCompat.Builder,
	position: Long?,
) {
	position?.let {
		builder.addCustomAction(
			"rewind",
			context.resources.getString(
				tv.twitch.android.core.strings.R.string.rewind_10_vod_talkback,
			),
			R.drawable.ic_rewind_10,
		)

		builder.addCustomAction(
			"fast_forward",
			context.resources.getString(
				tv.twitch.android.core.strings.R.string.forward_30_vod_talkback,
			),
			R.drawable.ic_forward_30,
		)
	}
}
