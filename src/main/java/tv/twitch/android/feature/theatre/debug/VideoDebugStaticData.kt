/*
 * Holds the player name shown as debug data.
 */
package tv.twitch.android.feature.theatre.debug

data class VideoDebugStaticData(val playerName: String)
