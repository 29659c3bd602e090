/*
 * Coordinates the header and pager sub-presenters of the leaderboards. It merges their view
 * events, routes navigation events between them, and turns contribution and username clicks into
 * ILeaderboardsPresenter events for the host. The data source and both sub-presenters are
 * registered for lifecycle events. The single subscription is made in init, so events are handled
 * from construction on.
 */
package tv.twitch.android.shared.leaderboards

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.leaderboards.header.LeaderboardsHeaderPresenter
import tv.twitch.android.shared.leaderboards.model.LeaderboardsChatViewContainers
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerPresenter
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataSource

class LeaderboardsPresenter @Inject constructor(
    dataSource: LeaderboardsDataSource,
    private val leaderboardsHeaderPresenter: LeaderboardsHeaderPresenter,
    private val leaderboardsPagerPresenter: LeaderboardsPagerPresenter,
) : RxPresenter<PresenterState, BaseViewDelegate>(), ILeaderboardsPresenter {
    /**
     * Hosts receive events through observeLeaderboardEvents. Only contribution clicks and username
     * clicks are pushed here.
     */
    private val leaderboardsEventDispatcher = EventDispatcher<ILeaderboardsPresenter.Event>()

    init {
        registerSubPresentersForLifecycleEvents(
            dataSource,
            leaderboardsHeaderPresenter,
            leaderboardsPagerPresenter,
        )
        // Header and pager events are merged into one stream, so events from either one go through
        // the same handling below.
        val headerEventFlowable = leaderboardsHeaderPresenter.observeHeaderEvents()
            .mergeWith(leaderboardsPagerPresenter.observePagerEvents())

        directSubscribe(headerEventFlowable) { event ->
            when (event) {
                is LeaderboardsViewEvent.DetailedRankingsRequested -> {
                    // Opens the pager on the leaderboard type named in the event.
                    leaderboardsPagerPresenter.showPager(event.selectedType)
                }
                is LeaderboardsViewEvent.MakeContributionClicked -> {
                    // The when has no else branch, so adding a LeaderboardType breaks compilation
                    // until it is mapped here. For CHEER, buttonText is dropped because
                    // SendBitsFlowRequested has no fields.
                    val emittedEvent = when (event.type) {
                        LeaderboardType.SUB_GIFT -> ILeaderboardsPresenter.Event.GiftSubFlowRequested(event.buttonText)
                        LeaderboardType.CHEER -> ILeaderboardsPresenter.Event.SendBitsFlowRequested
                    }
                    leaderboardsEventDispatcher.pushEvent(emittedEvent)
                }
                is LeaderboardsViewEvent.ActiveLeaderboardUpdated -> {
                    // Passes the newly active type to the header so that the header shows the same
                    // leaderboard.
                    leaderboardsHeaderPresenter.updateActiveLeaderboard(event.type)
                }
                is LeaderboardsViewEvent.UsernameClicked -> {
                    leaderboardsEventDispatcher.pushEvent(ILeaderboardsPresenter.Event.UsernameClicked(event.username))
                }
            }
        }
    }

    override fun attachLeaderboardPagerDisplayer(pagerDisplay: LeaderboardsPagerDisplay) {
        leaderboardsPagerPresenter.attachLeaderboardsPagerDisplayer(pagerDisplay)
    }

    override fun attachLeaderboardsHeaderContainer(containers: LeaderboardsChatViewContainers) {
        leaderboardsHeaderPresenter.attachLeaderboardsHeaderContainer(containers.leaderboardsHeaderContainer)
    }

    override fun observeLeaderboardEvents(): Flowable<ILeaderboardsPresenter.Event> {
        return leaderboardsEventDispatcher.eventObserver()
    }

    /**
     * Entering picture-in-picture only closes the pager and leaves the header alone, the same as
     * hide().
     */
    override fun onPictureInPictureModeRequested() {
        leaderboardsPagerPresenter.hidePager()
    }

    override fun hide() {
        leaderboardsPagerPresenter.hidePager()
    }
}
