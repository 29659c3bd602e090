/*
 * Hooks for a factory to prepare and later free held resources.
 */
package tv.twitch.android.shared.player.factory

interface ReleasablePlayerFactory {
    fun prepareResources()
    fun releaseResources()
}
