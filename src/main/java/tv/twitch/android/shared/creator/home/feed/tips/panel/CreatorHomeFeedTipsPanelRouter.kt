/*
 * Carries out the presenter's navigation requests against the hosting activity. It opens schedule
 * management, a browser URL, or the feedback dialog for a card.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment

class CreatorHomeFeedTipsPanelRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val browserRouter: BrowserRouter,
    private val fragmentRouter: IFragmentRouter,
    private val scheduleManagementRouter: ScheduleManagementRouter,
    @Named("ScreenName") private val screenName: String
) {

    fun goToScheduleManagement(cardId: String?) {
        // The injected screen name and the card id are both passed along, and the id may be null.
        scheduleManagementRouter.goToScheduleManagement(activity, screenName, cardId)
    }

    fun openUrl(url: String) {
        browserRouter.launchBrowserWithUrl(activity, url)
    }

    fun showFeedbackDialog(cardId: String?) {
        // The dialog is created with the card id, but the tag is a fixed string shared by every
        // card.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            CreatorHomeFeedTipsPanelFeedbackDialogFragment.create(cardId),
            "CreatorHomeFeedTipsPanelFeedbackDialogFragment",
            CreatorHomeFeedTipsPanelFeedbackDialogFragment.dialogShower
        )
    }
}
