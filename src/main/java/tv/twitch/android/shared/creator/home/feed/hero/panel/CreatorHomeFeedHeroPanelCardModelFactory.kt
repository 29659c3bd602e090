/*
 * Turns feed panel cards into hero panel card models, resolving the localized header and message
 * text through the injected context. Only insight cards produce a model. For each one, the insight
 * type picks the header string, the plural message resource that is filled with the card's current
 * value, and one of the icon styles. Every branch carries the type's own cardId into the model.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.InsightCardType

/**
 * The injected Context is used only to read string and plural resources, so the text in each model
 * follows that context's locale configuration.
 */
class CreatorHomeFeedHeroPanelCardModelFactory @Inject constructor(
    private val context: Context
) {
    /**
     * Returns a nullable model: null for any card that is not an InsightCard, so callers must skip
     * or filter those.
     */
    fun createHeroPanelCardModel(
        card: CreatorHomeFeedPanelCard
    ) = when (card) {
        is CreatorHomeFeedPanelCard.InsightCard -> toHeroPanelInsightCardModel(card)
        else -> null
    }

    /**
     * Resolves a plain string resource through StringResource with the held context.
     */
    private fun getString(@StringRes id: Int) = StringResource.fromStringId(id).getString(context)

    /**
     * Passes value twice: once to choose the plural form and once as the format argument. Under
     * English rules, 1 selects the singular text and 5 the plural, and each shows the number.
     */
    private fun getString(@PluralsRes pluralRes: Int, value: Int) =
        context.resources.getQuantityString(pluralRes, value, value)

    /**
     * This when is an expression with no else branch, so it must cover every InsightCardType
     * subtype. Adding a subtype stops compilation until a branch is added here.
     */
    private fun toHeroPanelInsightCardModel(card: CreatorHomeFeedPanelCard.InsightCard) =
        when (card.type) {
            is InsightCardType.NewFollowersLastStream -> {
                // Follower gains get the congratulations header and the heart icon. The month
                // variant below differs only in its plural resource.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_congratulations),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_new_followers_since_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Heart()
                )
            }
            is InsightCardType.NewFollowersLastMonth -> {
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_congratulations),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_new_followers_in_the_last_month,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Heart()
                )
            }
            is InsightCardType.CcvLastStream -> {
                // Viewer counts use the visibility icon, and concurrent and unique viewers share
                // the good job header.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_good_job),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_ccv_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Visible()
                )
            }
            is InsightCardType.UniqueViewersLastStream -> {
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_good_job),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_unique_viewers_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Visible()
                )
            }
            is InsightCardType.PeopleChattedLastStream -> {
                // Chat activity is the only case that uses the chat icon. Its nice work header is
                // also used for peak viewers and for hours streamed.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_nice_work),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_chatted_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Chat()
                )
            }
            is InsightCardType.PeakViewersLastStream -> {
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_nice_work),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_peak_viewers_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Visible()
                )
            }
            is InsightCardType.TotalViewersLastStream -> {
                // Total viewers has its own header but shares the visibility icon.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_somebodys_watching),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_viewers_last_stream,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Visible()
                )
            }
            is InsightCardType.HoursStreamedIn7Days -> {
                // Hours streamed over 7 or 30 days use the clock icon and pass currentValue to
                // their hours plural.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_nice_work),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_hours_streamed_last_7_days,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Clock()
                )
            }
            is InsightCardType.HoursStreamedIn30Days -> {
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_nice_work),
                    getString(
                        R.plurals.creator_home_feed_insight_card_message_hours_streamed_last_30_days,
                        card.currentValue
                    ),
                    CreatorHomeFeedHeroPanelCardIcon.Clock()
                )
            }
            is InsightCardType.HaveNotStreamedRecently -> {
                // This is the only branch with no number: the message is a plain string, so
                // currentValue is not read here, and the clock icon is reused.
                CreatorHomeFeedHeroPanelCardModel(
                    card.type.cardId,
                    getString(R.string.creator_home_feed_insight_card_header_missed_you),
                    getString(R.string.creator_home_feed_insight_card_message_havent_stream),
                    CreatorHomeFeedHeroPanelCardIcon.Clock()
                )
            }
        }
}
