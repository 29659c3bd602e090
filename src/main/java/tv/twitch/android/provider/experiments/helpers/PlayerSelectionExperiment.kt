/*
 * Reports which player implementation should be used.
 */
package tv.twitch.android.provider.experiments.helpers

import tv.twitch.android.models.player.PlayerImplementation

interface PlayerSelectionExperiment {
    fun getPlayerImplementation(): PlayerImplementation
}
