/*
 * Builds the three feedback answers, each pairing a localized label with a fixed tracking value
 * sent to analytics.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R

class CreatorHomeFeedTipsPanelFeedbackDialogOptionsFactory @Inject constructor(
    private val context: Context,
) {
    /**
     * List order matters: the presenter maps a selected option index straight into this list, so
     * reordering changes which answer an index means. Labels are resolved against the injected
     * context on every call.
     */
    fun createDialogOptions() = listOf(
        FeedbackDialogOption(
            optionLabel = context.getString(
                R.string.creator_home_feed_tips_panel_was_this_useful_dialog_option_yes,
            ),
            trackingValue = "yes",
        ),
        FeedbackDialogOption(
            optionLabel = context.getString(
                R.string.creator_home_feed_tips_panel_was_this_useful_dialog_option_no,
            ),
            trackingValue = "no",
        ),
        FeedbackDialogOption(
            optionLabel = context.getString(
                R.string.creator_home_feed_tips_panel_was_this_useful_dialog_option_already_do,
            ),
            trackingValue = "already_do",
        ),
    )
}
