/*
 * Shows a rating banner in release builds until the user answers it once, then routes the answer.
 * A like leads to an app store prompt, a dislike opens the bug report dialog, and a close does
 * nothing more. Every choice permanently hides the banner through the preferences file. The view
 * delegate must be attached before showing does anything, because showing is a no-op while it is
 * null.
 */
package tv.twitch.android.feature.viewer.main.ratingbanner

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.ShareBugReportRouter
import tv.twitch.android.shared.preferences.RatingBannerPreferencesFile
import tv.twitch.android.util.MarketUtil
import tv.twitch.android.util.ToastUtil

class RatingBannerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val toastUtil: ToastUtil,
    private val ratingBannerPreferencesFile: RatingBannerPreferencesFile,
    private val buildConfigUtil: BuildConfigUtil,
    private val shareBugReportRouter: ShareBugReportRouter
) : BasePresenter() {

    /**
     * Stays null until attachViewDelegate runs, and showRatingBanner relies on the null-safe call.
     */
    private var viewDelegate: RatingBannerViewDelegate? = null

    /**
     * A cancelable yes/no dialog: yes shows a toast and opens the store page for this app's
     * package, while no simply dismisses.
     */
    private fun displayPrompt() {
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
                .setMessage(R.string.rating_prompt)
                .setPositiveButton(R.string.yes_prompt) { _, _ ->
                    toastUtil.showToast(R.string.mind_rating_it)
                    MarketUtil.launchInAppStore(activity, activity.packageName)
                }
                .setNegativeButton(R.string.no_prompt, null)
                .show()
    }

    fun attachViewDelegate(viewDelegate: RatingBannerViewDelegate) {
        this.viewDelegate = viewDelegate

        // Each listener method marks the banner as permanently hidden, and the view delegate has
        // already hidden it before calling in.
        viewDelegate.setupCallbacks(object : RatingBannerViewDelegate.Listener {
            override fun onCloseButtonClicked() {
                ratingBannerPreferencesFile.permanentlyHideBanner()
            }

            // Hides the banner before opening the bug report dialog, so the banner stays hidden
            // even if the dialog is left.
            override fun onHateButtonClicked() {
                toastUtil.showToast(R.string.tell_us_how_to_improve)
                ratingBannerPreferencesFile.permanentlyHideBanner()
                shareBugReportRouter.showBugReportDialog(activity)
            }

            // The dialog is shown first and the banner is hidden right away, so the preference is
            // saved whatever the user picks in the dialog.
            override fun onLikeButtonClicked() {
                displayPrompt()
                ratingBannerPreferencesFile.permanentlyHideBanner()
            }
        })
    }

    fun maybeShowRatingBanner() {
        // Debug builds never show the banner automatically, though showRatingBanner can still be
        // called directly.
        if (buildConfigUtil.isDebugConfigEnabled()) {
            return
        }

        if (ratingBannerPreferencesFile.shouldDisplayBanner) {
            showRatingBanner()
        }
    }

    /**
     * Skips the preference check, unlike maybeShowRatingBanner.
     */
    fun showRatingBanner() {
        viewDelegate?.showRatingBanner()
    }
}
