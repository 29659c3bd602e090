/*
 * Carries a nullable player reference, created and read only within this module.
 */
package tv.twitch.android.shared.player.manifest

import tv.twitch.android.shared.player.core.TwitchPlayer

class ManifestSourceExperimentModel internal constructor(
    internal val twitchPlayer: TwitchPlayer?,
)
