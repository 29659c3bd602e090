/*
 * Supplies the view for the leaderboards pager, built on the injected activity.
 */
package tv.twitch.android.shared.leaderboards.pager

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/**
 * Inflates the detailed leaderboards pager from the activity.
 */
class LeaderboardsPagerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<LeaderboardsPagerViewDelegate>() {

    /**
     * Each call builds a new view delegate; nothing is cached.
     */
    override fun createViewDelegate(): LeaderboardsPagerViewDelegate = LeaderboardsPagerViewDelegate(activity)
}
