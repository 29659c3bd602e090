/*
 * A single hook for callers to disallow background audio on the next transition.
 */
package tv.twitch.android.shared.player.routing

interface BackgroundAudioHandler {
    fun disallowBackgroundAudioOnNextTransition()
}
