/*
 * Reads whether closed captions are enabled from a player configuration, packaged as a reusable
 * function object.
 */
package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration

internal object VodCcEnabledSelector : Function1<PlayerConfiguration, Boolean> {
    override fun invoke(configuration: PlayerConfiguration): Boolean = configuration.isCcEnabled
}
