/*
 * Opens category pickers and web pages from the hosting FragmentActivity. Each search method
 * builds a fresh dialog fragment and hands it the caller's selection callback. It then shows the
 * dialog through IFragmentRouter under a fixed tag, and the callback is not invoked here. The
 * remaining methods pass a fixed web address to BrowserRouter, using the activity as the launching
 * context.
 */
package tv.twitch.android.shared.gamesearch

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment

class CategorySearchRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    private val browserRouter: BrowserRouter
) {

    fun showCategorySearch(onCategorySelected: (GameModel) -> Unit) {
        val dialogFragment = GamesSearchDialogFragment().apply {
            setOnGameSelected(onCategorySelected)
        }
        // Each picker type has its own constant tag, so the two dialogs are tracked separately by
        // removeAndShowFragment.
        fragmentRouter.removeAndShowFragment(
            activity = activity,
            dialogFragment = dialogFragment,
            fragmentTag = "DashboardGamesSearchTag"
        )
    }

    /**
     * Follows the same flow as showCategorySearch, but the dialog and callback deal in
     * ContentClassificationCategoryModel instead of GameModel.
     */
    fun showCclCategorySearch(
        onCategorySelected: (ContentClassificationCategoryModel) -> Unit
    ) {
        val dialogFragment = CclGameSearchDialogFragment().apply {
            setOnGameSelected(onCategorySelected)
        }
        fragmentRouter.removeAndShowFragment(
            activity = activity,
            dialogFragment = dialogFragment,
            fragmentTag = "CclGameSearchDialogFragmentTag"
        )
    }

    /**
     * Each of these three methods builds its address inline, so changing a destination means
     * editing the string in that method.
     */
    fun openDjProgramMarketingPage() {
        val url = "https://www.twitch.tv/dj-program"
        browserRouter.launchBrowserWithUrl(activity, url)
    }

    fun openDjProgramFaqArticle() {
        val url = "https://help.twitch.tv/s/article/dj-program-faq#recorded-content"
        browserRouter.launchBrowserWithUrl(activity, url)
    }

    fun openDjSignupPage() {
        val url = "https://www.twitch.tv/dj-signup"
        browserRouter.launchBrowserWithUrl(activity, url)
    }

    companion object
}
