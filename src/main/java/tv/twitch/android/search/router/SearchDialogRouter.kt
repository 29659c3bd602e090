/*
 * Shows the follow bottom sheet from search, wrapping the caller's listener in a lambda that
 * receives the sheet's result.
 */
package tv.twitch.android.search.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment

class SearchDialogRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) {
    fun showSearchFollowDialog(
        activity: FragmentActivity,
        arguments: SearchFollowBottomSheetFragment.Arguments,
        resultListener: (SearchFollowBottomSheetFragment.Result) -> Boolean
    ) {
        val fragment = SearchFollowBottomSheetFragment.create(arguments) { result -> resultListener(result) }
        // The fixed tag lets the router skip the sheet when a matching dialog is already on
        // screen, so repeated taps do not stack copies.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            fragmentTag = "SearchFollowBottomSheetFragment"
        )
    }
}
