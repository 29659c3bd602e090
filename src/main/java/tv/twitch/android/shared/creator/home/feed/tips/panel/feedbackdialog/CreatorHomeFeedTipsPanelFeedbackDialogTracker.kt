/*
 * Sends the user's feedback answer as one analytics event, tagged with the injected card id, item
 * category and user segment.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker

class CreatorHomeFeedTipsPanelFeedbackDialogTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    @Named(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule.CARD_ID)
    private val cardId: String?,
    @Named(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule.ITEM_CATEGORY)
    private val itemCategory: String?,
    @Named(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule.USER_SEGMENT)
    private val userSegment: String?,
) {
    fun trackFeedbackResponse(answer: String?) {
        // A null answer, as when submit is pressed before any option is chosen, ends the call with
        // no event. The other parameters may still be null.
        val checkedAnswer = answer ?: return
        val params = mapOf(
            "tip_name" to cardId,
            "answer" to checkedAnswer,
            "item_category" to itemCategory,
            "user_segment" to userSegment,
        )
        analyticsTracker.trackEvent("creator_homepage_useful_tips_answers", params)
    }
}
