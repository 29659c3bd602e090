/*
 * Turns an enabled header state into the recycler items shown in the leaderboards header: an
 * optional follow/subscribe item, then one leaderboard item per enabled type.
 * setLeaderboardHeaderItems builds the whole list and replaces the adapter contents in one call,
 * while adapterWrapper wraps that same adapter for a RecyclerView. The one eventDispatcher is
 * handed to every item created, and the class re-exposes it by delegation, so events from any item
 * reach whoever observes this binder.
 */
package tv.twitch.android.shared.leaderboards.header

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerViewAdapterWrapper
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState

class LeaderboardsHeaderAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapter: TwitchAdapter,
    private val dataBinder: LeaderboardsHeaderDataBinder,
    private val eventDispatcher: EventDispatcher<LeaderboardsHeaderViewDelegate.Event>
) :  IEventDispatcher<LeaderboardsHeaderViewDelegate.Event> by eventDispatcher {

    val adapterWrapper: RecyclerViewAdapterWrapper = RecyclerViewAdapterWrapper(adapter)

    fun setLeaderboardHeaderItems(state: LeaderboardsHeaderPresenter.State.Enabled) {
        val items = mutableListOf<RecyclerAdapterItem>()

        // Leaderboards show only when data has loaded, settings enable them and the configuration
        // does not hide the page; e.g. Loaded with enabled settings but shouldHideLeaderboardsPage
        // true gives false, which forces the follow/sub item in below.
        val isLeaderboardEnabled = state.dataState is LeaderboardsDataState.Loaded &&
                state.dataState.leaderboardsSettings.isLeaderboardEnabled &&
                !state.leaderboardHeaderConfiguration.shouldHideLeaderboardsPage
        // always tries to show the follow/sub header if it is present
        // however if the leaderboard header should NOT be displayed, force showing the follow/sub header
        if (state.leaderboardHeaderConfiguration.shouldDisplaySubscribeHeaderPageUiModel || !isLeaderboardEnabled) {
            state.leaderboardHeaderConfiguration.followSubscribeHeaderPageUiModel?.let {
                items.add(
                        SubsHeaderRecyclerItem(
                                activity,
                                it,
                                state.shouldDisplayExtensionButton,
                                eventDispatcher
                        )
                )
            }
        }

        // display the requested leaderboard type(s)
        if (isLeaderboardEnabled && state.dataState is LeaderboardsDataState.Loaded) {
            // The Loaded check is repeated so dataState is smart-cast to reach
            // enabledLeaderboardTypes; item order follows that list.
            items.addAll(
                state.dataState.enabledLeaderboardTypes.map {
                    LeaderboardsHeaderRecyclerItem(
                            activity,
                            LeaderboardsHeaderItemViewModel(it, state.dataState),
                            state.shouldShowCondensedLayout,
                            dataBinder,
                            eventDispatcher
                    )
                }
            )
        }

        // An empty list reaches the adapter when leaderboards are off and no follow/subscribe
        // model exists.
        adapter.setAdapterItems(items)
    }
}
