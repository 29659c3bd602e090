/*
 * Chooses which item list the presenter builds; only the more-actions menu carries chat
 * visibility.
 */
package tv.twitch.android.feature.broadcast.irl.controls

sealed class IrlActionOverflowMenuType {
    data class MoreActionsMenu(val isChatVisible: Boolean) : IrlActionOverflowMenuType()
    object ScenesMenu : IrlActionOverflowMenuType()
}
