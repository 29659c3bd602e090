/*
 * Picks the media-session adapter for a background player: a presenter that is an
 * IVodPlayerPresenter gets the VOD adapter with seeking, and any other PlayerPresenter falls
 * through to the live adapter.
 */
package tv.twitch.android.shared.background.audio.media.adapter

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter

class BackgroundPlaybackStateAdapterFactory @Inject constructor(
	private val context: Context,
	private val androidVersion: AndroidVersion,
) {
	fun createBackgroundPlaybackStateAdapter(
		playerPresenter: PlayerPresenter,
	): MediaSessionPlaybackStateAdapter {
		return when (playerPresenter) {
			is IVodPlayerPresenter -> VodBackgroundPlaybackStateAdapter(playerPresenter, context, androidVersion)
			else -> LiveBackgroundPlaybackStateAdapter(playerPresenter, context, androidVersion)
		}
	}
}
