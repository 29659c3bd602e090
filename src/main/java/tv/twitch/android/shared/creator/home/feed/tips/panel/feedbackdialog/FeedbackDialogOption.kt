/*
 * Pairs the label shown for a feedback option with its tracking value.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

data class FeedbackDialogOption(
    val optionLabel: String,
    val trackingValue: String,
)
