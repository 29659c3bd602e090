/*
 * Turns feed panel cards into shortcut card models. Titles and call-to-action labels are resolved
 * through the injected context, and each model is paired with fixed drawables and a CardAction.
 * createShortcutsPanelCardModel is the entry point. It returns null for cards that are not
 * shortcut cards, and also for shortcut cards whose type matches neither branch, so callers must
 * drop nulls. The card id is read from the card's type rather than from the card itself.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ShortcutCardType

class CreatorHomeFeedShortcutsPanelCardModelFactory @Inject constructor(private val context: Context) {

    private fun createShortcutsStreamInfoCardModel(cardId: String): CreatorHomeFeedShortcutsPanelCardModel {
        return CreatorHomeFeedShortcutsPanelCardModel(
            cardId,
            getString(R.string.creator_home_feed_shortcuts_stream_info_title),
            getString(R.string.creator_home_feed_shortcuts_stream_info_cta),
            tv.twitch.android.core.resources.R.drawable.edit_art,
            tv.twitch.android.shared.creator.home.feed.shortcuts.panel.R.drawable.creator_home_feed_shortcuts_panel_edit_stream_info_card_background,
            CardAction.OpenEditStreamInfo
        )
    }

    private fun createShortcutsStreamScheduleCardModel(cardId: String): CreatorHomeFeedShortcutsPanelCardModel {
        return CreatorHomeFeedShortcutsPanelCardModel(
            cardId,
            getString(R.string.creator_home_feed_shortcuts_stream_schedule_title),
            getString(R.string.creator_home_feed_shortcuts_stream_schedule_cta),
            tv.twitch.android.core.resources.R.drawable.calendar_art,
            tv.twitch.android.shared.creator.home.feed.shortcuts.panel.R.drawable.creator_home_feed_shortcuts_panel_post_stream_schedule_card_background,
            CardAction.OpenStreamScheduleManagement
        )
    }

    /**
     * Strings come from the resources of the context injected into this factory, not from any
     * view's context.
     */
    private fun getString(id: Int): String {
        return StringResource.fromStringId(id).getString(context)
    }

    private fun toShortcutsPanelCardModel(card: CreatorHomeFeedPanelCard.ShortcutCard): CreatorHomeFeedShortcutsPanelCardModel? {
        return when (card.type) {
            // Each branch compares card.type by equality against a newly built instance, so
            // matching relies on how these types define equals; any other type falls to null.
            ShortcutCardType.PostStreamSchedule() -> createShortcutsStreamScheduleCardModel(card.type.cardId)
            ShortcutCardType.EditStreamInfo() -> createShortcutsStreamInfoCardModel(card.type.cardId)
            else -> null
        }
    }

    /**
     * Only ShortcutCard passes; every other CreatorHomeFeedPanelCard subtype gives null without
     * reaching the type match.
     */
    fun createShortcutsPanelCardModel(card: CreatorHomeFeedPanelCard): CreatorHomeFeedShortcutsPanelCardModel? {
        return if (card is CreatorHomeFeedPanelCard.ShortcutCard) {
            toShortcutsPanelCardModel(card)
        } else {
            null
        }
    }
}
