/*
 * Drives the detailed leaderboard list for one leaderboard type. Data source states collapse into
 * Empty or Loaded. Each view-and-state pairing hands a Loaded state to the adapter binder and
 * renders the list as loaded, and otherwise renders it as empty. attach also puts the binder's
 * adapter on the view, and row events come out through observeLeaderboardDetailEvents.
 */
package tv.twitch.android.shared.leaderboards.pager

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.models.leaderboard.LeaderboardTimePeriod
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.leaderboard.badge.LeaderboardPodiumBadges
import tv.twitch.android.shared.leaderboards.LeaderboardsViewModelMapper
import tv.twitch.android.shared.leaderboards.model.LeaderboardRankingViewModel
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataSource
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState

class LeaderboardsDetailedPresenter(
    dataSource: LeaderboardsDataSource,
    val leaderboardType: LeaderboardType,
    private val adapterBinder: LeaderboardsDetailedAdapterBinder,
    private val viewModelMapper: LeaderboardsViewModelMapper
) : RxPresenter<LeaderboardsDetailedPresenter.State, ContentListViewDelegate>() {
    init {
        dataSource.observeLeaderboardsState().directSubscribe { dataState ->
            when(dataState) {
                // Loading and errors are not told apart from having no data, so every data state
                // other than Loaded shows the empty list.
                LeaderboardsDataState.Init, is LeaderboardsDataState.Loading, is LeaderboardsDataState.Error -> pushState(State.Empty)
                is LeaderboardsDataState.Loaded -> {
                    // Both the rankings and the podium badges are taken for this presenter's
                    // leaderboardType only.
                    val rankings = viewModelMapper.channelLeaderboardsToViewModels(leaderboardType, dataState.channelLeaderboards, dataState.leaderboardBadgeSet)
                    val podiumBadges = dataState.leaderboardBadgeSet.getPodiumBadgesForType(leaderboardType)
                    pushState(State.Loaded(rankings, podiumBadges, dataState.leaderboardsSettings.timePeriod))
                }
            }
        }

        // Each emission pairs a view delegate with a state, so adapter binding and rendering
        // happen here and not when data arrives.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            val viewState = when (state) {
                is State.Loaded -> {
                    adapterBinder.bind(state.rankings, state.podiumBadges, state.timePeriod)
                    ListViewState.Loaded
                }
                is State.Empty -> ListViewState.Empty
            }
            viewDelegate.render(viewState)
        }
    }

    fun observeLeaderboardDetailEvents(): Flowable<LeaderboardsDetailedAdapterBinder.Event> = adapterBinder.eventObserver()

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        // The binder owns the adapter, and attaching sets it on each new view so that a reattached
        // view shows the binder's current items.
        viewDelegate.setAdapter(adapterBinder.adapter)
    }

    sealed class State : PresenterState {
        object Empty : State()
        data class Loaded(val rankings: List<LeaderboardRankingViewModel>, val podiumBadges: LeaderboardPodiumBadges, val timePeriod: LeaderboardTimePeriod) : State()
    }
}
