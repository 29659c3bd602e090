/*
 * Reads the selected video quality from a player configuration as a function object; returns null
 * whenever the configuration's quality is null.
 */
package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality

internal object VodStreamQualitySelector : Function1<PlayerConfiguration, VideoQuality?> {
    override fun invoke(configuration: PlayerConfiguration): VideoQuality? = configuration.quality
}
