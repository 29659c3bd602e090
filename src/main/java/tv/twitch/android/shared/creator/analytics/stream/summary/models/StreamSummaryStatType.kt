/*
 * Lists the stat kinds shown in the stream summary and maps each one to its localized title. The
 * mapping has no `else` branch. A new constant therefore fails to compile until it gets a title
 * here and a branch in the builder's exhaustive `when` blocks.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import tv.twitch.android.core.strings.R

/**
 * [StreamSummaryStatType] represents the stat types shown in stream summary and analytics pages.
 */
enum class StreamSummaryStatType {
    StreamDuration,
    AverageViewers,
    MaxViewers,
    UniqueViewers,
    UniqueChatters,
    LiveViews,
    NewFollowers,
    NewSubscriptions,
    ClipsCreated;

    /**
     * Resolves the title through the given `Context`, so the text follows that context's locale.
     */
    fun titleString(context: Context): String {
        return context.getString(
            when (this) {
                StreamDuration -> R.string.summary_title_duration
                AverageViewers -> R.string.summary_title_avg_viewers
                MaxViewers -> R.string.summary_title_max_viewers
                UniqueViewers -> R.string.summary_title_unique_viewers
                UniqueChatters -> R.string.summary_title_unique_chatters
                LiveViews -> R.string.summary_title_live_views
                NewFollowers -> R.string.summary_title_new_followers
                NewSubscriptions -> R.string.summary_title_new_subscriptions
                ClipsCreated -> R.string.summary_title_clips_created
            }
        )
    }
}
