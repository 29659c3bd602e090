/*
 * Subclasses record more-options requests, keyed by a source string.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu

abstract class CreatorBriefsPlayerOptionsMenuTracker {
    abstract fun trackMoreOptionsRequested(source: String)
}
