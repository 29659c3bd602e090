/*
 * Outcomes a tip card can trigger: nothing, opening schedule management, or opening a given URL.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

sealed class CardAction {
    object NoAction: CardAction()
    object OpenScheduleManagement: CardAction()
    data class OpenUrl(val url: String): CardAction()
}
