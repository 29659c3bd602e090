/*
 * Closed set of actions a shortcut card triggers when tapped.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

sealed class CardAction {
    object OpenEditStreamInfo : CardAction()
    object OpenStreamScheduleManagement : CardAction()
}
