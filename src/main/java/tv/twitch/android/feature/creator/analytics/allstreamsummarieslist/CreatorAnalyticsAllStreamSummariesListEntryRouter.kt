/*
 * Opens the all-stream-summaries list screen on the given activity through the fragment router.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.routing.routers.IFragmentRouter

class CreatorAnalyticsAllStreamSummariesListEntryRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    fun goToAllStreamSummariesList() {
        val fragment = CreatorAnalyticsAllStreamSummariesListFragment()
        fragmentRouter.addOrReturnToFragment(
            activity,
            fragment,
            "CreatorAnalyticsAllStreamSummariesListFragment",
            null
        )
    }
}
