/*
 * Holds theatre player overrides; by default nothing forces the player to pause.
 */
package tv.twitch.android.shared.theatre.data.pub.model

data class TheatrePlayerOverrideState(
    val forcePausePlayer: Boolean = false
)
