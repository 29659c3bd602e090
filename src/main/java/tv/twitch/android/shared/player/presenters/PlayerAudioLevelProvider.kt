/*
 * Reports the player's audio level and loudness, either of which may be null.
 */
package tv.twitch.android.shared.player.presenters

interface PlayerAudioLevelProvider {
    fun getAudioLevel(): Float?
    fun getLoudness(): Float?
}
