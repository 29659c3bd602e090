/*
 * Shows staff users, at most once per day, a dialog inviting them to install an alpha build.
 * maybePromptStaffToUseAlpha checks the build type, the time since the last prompt, staff status
 * and an experiment. If all of these pass, it logs a page view, saves the current time in the
 * debug SharedPreferences and shows the dialog. The dialog's button logs a tap and opens the
 * opt-in web page.
 */
package tv.twitch.android.feature.viewer.main.staffprompt

import android.content.SharedPreferences
import android.text.Html
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

class StaffPromptPresenter
@Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    @Named("debugPrefs") private val prefs: SharedPreferences,
    private val dialogRouter: DialogRouter,
    private val buildConfigUtil: BuildConfigUtil,
    private val experimentHelper: ExperimentHelper,
    private val webViewRouter: WebViewRouter,
    private val tracker: StaffPromptPresenter.Tracker
) : BasePresenter() {

    // Wraps PageViewTracker so that both analytics events for this prompt share the same location
    // and event names.
    class Tracker @Inject constructor(private val pageViewTracker: PageViewTracker) {
        fun trackClickLearnMore() = trackClick("xarth_learn_more")
        private fun trackClick(itemName: String) = pageViewTracker.uiInteraction(
                UiInteractionEvent.Builder("tap", "xarth_toast")
                                  .setItemName(itemName).build())

        fun trackDialogShown() = pageViewTracker.pageView(location = "xarth_toast")

        companion object
    }

    companion object {
        /**
         * One day in milliseconds, which is 86,400,000.
         */
        private val PROMPT_INTERVAL = TimeUnit.DAYS.toMillis(1)
        private const val LAST_STAFF_PROMPT_TIME = "last_staff_prompt_time"
    }

    // Returns 0 when no prompt time has been stored yet, so the first check passes the
    // elapsed-time test.
    private fun getLastPromptTime(): Long {
        return prefs.getLong(LAST_STAFF_PROMPT_TIME, 0)
    }

    private fun optIntoAlphaProgram() {
        tracker.trackClickLearnMore()
        webViewRouter.showWebViewActivity(
                activity, R.string.alpha_opt_in_url, R.string.staff_prompt_cta_install)
    }

    // All six conditions must hold. Because && short-circuits, the staff and experiment checks run
    // only after the build and time checks pass. Example: with the last prompt stored at time T, a
    // check at T plus 23 hours fails. A check at T plus 25 hours passes because 90,000,000 is
    // greater than 86,400,000.
    private fun shouldPrompt(): Boolean {
        return !buildConfigUtil.isDebugConfigEnabled() &&
                !buildConfigUtil.isAlpha() &&
                !buildConfigUtil.isBeta() &&
                System.currentTimeMillis() - getLastPromptTime() > PROMPT_INTERVAL &&
                accountManager.isStaff() &&
                experimentHelper.isInOnGroupForBinaryExperiment(
                        Experiment.STAFF_ALPHA_PROMPT)
    }

    private fun updateLastPromptTime() {
        val editor = prefs.edit()
        editor.putLong(LAST_STAFF_PROMPT_TIME, System.currentTimeMillis())
        editor.apply()
    }

    fun maybePromptStaffToUseAlpha() {
        if (shouldPrompt()) {
            tracker.trackDialogShown()
            // The time is saved before the dialog appears, so the one-day wait starts even if the
            // user ignores or dismisses the prompt.
            updateLastPromptTime()
            dialogRouter.showTwitchAlertDialog(
                    activity,
                    title = activity.getString(R.string.staff_prompt_title),
                    message = Html.fromHtml(activity.getString(R.string.staff_prompt_install)),
                    positiveButton = TwitchAlertDialogButtonModel
                            .Default(activity.getString(
                                    R.string.staff_prompt_cta_install)) { dialog ->
                                optIntoAlphaProgram()
                                dialog.dismiss()
                            })
        }
    }
}
