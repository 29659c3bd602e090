/*
 * Models the cards a panel can hold as a sealed hierarchy, so a when over a card can be exhaustive
 * without an else branch. Each of the five variants narrows the abstract type to its own card-type
 * class and carries an optional error that defaults to null.
 */
package tv.twitch.android.shared.creator.home.feed.data

import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ActionCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.CreatorHomeFeedPanelCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.InsightCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ShortcutCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.StatCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.TipCardType

sealed class CreatorHomeFeedPanelCard {
    /**
     * Each subclass overrides this with a narrower type, so code reading the base class sees only
     * CreatorHomeFeedPanelCardType.
     */
    abstract val type: CreatorHomeFeedPanelCardType

    /**
     * Both values are nullable and default to null, so a stat card can be built with neither.
     */
    data class StatCard(
        override val type: StatCardType,
        val currentValue: Double? = null,
        val targetValue: Double? = null,
        val error: CreatorHomeFeedError? = null,
    ) : CreatorHomeFeedPanelCard()

    data class ActionCard(
        override val type: ActionCardType,
        val error: CreatorHomeFeedError? = null,
    ) : CreatorHomeFeedPanelCard()

    /**
     * Unlike StatCard, the value here is a required non-null Int.
     */
    data class InsightCard(
        override val type: InsightCardType,
        val currentValue: Int,
        val error: CreatorHomeFeedError? = null,
    ) : CreatorHomeFeedPanelCard()

    data class ShortcutCard(
        override val type: ShortcutCardType,
        val error: CreatorHomeFeedError? = null,
    ) : CreatorHomeFeedPanelCard()

    data class TipCard(
        override val type: TipCardType,
        val error: CreatorHomeFeedError? = null,
    ) : CreatorHomeFeedPanelCard()
}
