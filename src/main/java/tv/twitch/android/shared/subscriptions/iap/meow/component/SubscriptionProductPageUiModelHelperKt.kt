/*
 * Picks the emote grid layout for the subscriber emote benefit from the number of emotes and the
 * pager view style. The full landscape style and every other style each have their own size
 * buckets. Fewer than 11 emotes always give an empty grid with zero size and zero columns. Larger
 * counts switch to smaller emote-size resources and more columns, and the largest bucket of each
 * style truncates the list.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component

import android.content.Context
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.EmoteGridConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

internal fun getEmoteGridConfig(
    context: Context,
    emoteList: List<ChannelEmoteUiModel>,
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
): EmoteGridConfig {
    return when (viewStyle) {
        SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL -> {
            // With 7 columns this bucket fills at most 3 rows.
            when (emoteList.size) {
                in 0..10 -> {
                    EmoteGridConfig(emptyList(), emoteSize = 0, columnCount = 0)
                }
                in 11..21 -> {
                    EmoteGridConfig(
                        emoteList,
                        context.resources.getInteger(R.integer.emote_max_size),
                        columnCount = 7
                    )
                }
                in 22..44 -> { // 4 x 11
                    EmoteGridConfig(
                        emoteList,
                        context.resources.getInteger(R.integer.emote_medium_size),
                        columnCount = 11
                    )
                }
                else -> { // emoteList.size >= 45, take only 70
                    // 70 emotes in 14 columns makes at most 5 rows; any emotes beyond 70 are
                    // dropped.
                    EmoteGridConfig(
                        emoteList.take(70),
                        context.resources.getInteger(R.integer.emote_min_size),
                        columnCount = 14
                    )
                }
            }
        }
        else -> {
            // Covers every view style other than MEOW_LANDSCAPE_FULL.
            when (emoteList.size) {
                in 0..10 -> {
                    EmoteGridConfig(emptyList(), emoteSize = 0, columnCount = 0)
                }
                in 11..18 -> {
                    // With 9 columns this bucket fills at most 2 rows.
                    EmoteGridConfig(
                        emoteList,
                        context.resources.getInteger(R.integer.emote_medium_size),
                        columnCount = 9
                    )
                }
                else -> { // emoteList.size >= 19
                    // 24 emotes in 12 columns makes at most 2 rows; any emotes beyond 24 are
                    // dropped.
                    EmoteGridConfig(
                        emoteList.take(24),
                        context.resources.getInteger(R.integer.emote_min_size),
                        columnCount = 12
                    )
                }
            }
        }
    }
}
