/*
 * Display data for one shortcut card: two texts, two drawable resource ids and its action.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import androidx.annotation.DrawableRes

class CreatorHomeFeedShortcutsPanelCardModel(
    val cardId: String,
    val title: String,
    val ctaLabel: String,
    @DrawableRes val icon: Int,
    @DrawableRes val iconBackground: Int,
    val cardAction: CardAction
)
