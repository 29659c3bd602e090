/*
 * Display data for one hero panel card: id, header, message and icon.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

data class CreatorHomeFeedHeroPanelCardModel(
    val cardId: String,
    val header: String,
    val message: String,
    val iconConfig: CreatorHomeFeedHeroPanelCardIcon
)
