/*
 * Reads the playback rate from a player configuration as a function object; a null rate is
 * returned as null.
 */
package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration

internal object VodPlaybackRateSelector : Function1<PlayerConfiguration, Float?> {
    override fun invoke(configuration: PlayerConfiguration): Float? = configuration.playbackRate
}
