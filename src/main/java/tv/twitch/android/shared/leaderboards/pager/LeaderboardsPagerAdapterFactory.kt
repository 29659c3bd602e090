/*
 * Turns a list of leaderboard types into pager pages. Each type gets its own detailed presenter,
 * adapter binder, event dispatcher and list adapter. The activity, data source and view model
 * mapper are shared by all pages.
 */
package tv.twitch.android.shared.leaderboards.pager

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.leaderboards.LeaderboardsViewModelMapper
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataSource

/**
 * Builds a pager adapter with one detailed leaderboard page per type, in the order given; every page reads the
 * same data source.
 */
class LeaderboardsPagerAdapterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val dataSource: LeaderboardsDataSource,
    private val viewModelMapper: LeaderboardsViewModelMapper
) {
    /**
     * Pages follow the list order. An empty list gives a pager with no pages, and a repeated type
     * gets a second, independent page.
     */
    fun createPagerAdapter(pages: List<LeaderboardType>): PresenterPagerAdapter =
        PresenterPagerAdapter(
            LeaderboardsPageProvider(
                activity,
                pages.map { type ->
                    LeaderboardsDetailedPresenter(
                        dataSource,
                        type,
                        LeaderboardsDetailedAdapterBinder(activity, type, EventDispatcher(), TwitchAdapter()),
                        viewModelMapper
                    )
                }
            )
        )
}
