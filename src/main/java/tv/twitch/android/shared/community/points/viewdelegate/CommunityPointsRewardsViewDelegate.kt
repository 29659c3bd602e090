/*
 * Drives the community points rewards panel: a header title, an options button, a multiplier label
 * and a nested list of rewards. The companion factory inflates the container layout, builds a
 * ContentListViewDelegate inside its list container and passes both to the constructor. Callers
 * then hand in the section adapter and impression tracker, which are forwarded to that list
 * delegate, and push ViewState values into render. Loading only switches the list to its loading
 * state, while Loaded shows the list, fills the header, rebinds the options click to the current
 * channel and shows or hides the multiplier label.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.communitypoints.PointGainMultiplier
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState

/**
 * Configuration changes, the adapter, impression trackers and list state are all routed to the
 * list delegate, while this class owns only the header row views.
 */
class CommunityPointsRewardsViewDelegate @Inject constructor(
    context: Context,
    contentView: View,
    private val listViewDelegate: ContentListViewDelegate,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<CommunityPointsRewardsViewDelegate.ViewState, CommunityPointsRewardsViewDelegate.ViewEvent>(
    context,
    contentView
) {

    private val headerText: TextView = contentView.findViewById(R.id.header_title)
    private val optionsButton: ImageView = contentView.findViewById(R.id.reward_options)
    private val multiplierText: TextView = contentView.findViewById(R.id.multiplier_text)

    /**
     * Wraps the milestone streak tracker group as a container so another view delegate can be
     * placed into that slot of this layout.
     */
    val milestoneStreakTrackerContainer: ViewDelegateContainer =
        contentView.findViewById<ViewGroup>(R.id.copo_milestone_streak_tracker).toContainer()

    sealed class ViewState : ViewDelegateState {
        // refreshLayout makes render rebuild the list's layout manager before showing the loaded
        // list, and an empty multipliers list hides the multiplier label.
        data class Loaded(
            val refreshLayout: Boolean,
            val multipliers: List<PointGainMultiplier>,
            val channelInfo: ChannelInfo
        ) : ViewState()

        object Loading : ViewState()
    }

    /**
     * Of these events, render pushes only OptionClicked.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class EarnDescriptionClicked(val model: CommunityPointsModel) : ViewEvent()
        data class Clicked(val model: CommunityPointsReward) : ViewEvent()
        data class OptionClicked(val channelInfo: ChannelInfo) : ViewEvent()
        data class GoalClicked(val goal: Goal) : ViewEvent()
        data class PredictionClicked(val predictionEvent: PredictionEvent) : ViewEvent()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        listViewDelegate.onConfigurationChanged()
    }

    fun setAdapter(adapter: TwitchSectionAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    fun setImpressionTracker(impressionTracker: ImpressionTracker) {
        listViewDelegate.addImpressionTracker(impressionTracker)
    }

    override fun render(state: ViewState) {
        when (state) {
            ViewState.Loading -> listViewDelegate.render(ListViewState.Loading)
            is ViewState.Loaded -> {
                if (state.refreshLayout) {
                    // This runs only when the state asks for it, and before the Loaded list state
                    // is rendered, so the loaded list uses the refreshed layout manager.
                    listViewDelegate.refreshLayoutManager()
                }
                listViewDelegate.render(ListViewState.Loaded)
                headerText.text =
                    context.getString(StringR.string.streamer_rewards_title, state.channelInfo.displayName)
                // setOnClickListener replaces the previous listener on every Loaded render, so a
                // click reports the channel of the most recent state.
                optionsButton.setOnClickListener {
                    eventDispatcher.pushEvent(CommunityPointsRewardsViewDelegate.ViewEvent.OptionClicked(state.channelInfo))
                }
                // The multiplier text is shown with its value when the state has multipliers and
                // hidden otherwise.
                if (state.multipliers.isNotEmpty()) {
                    // CommunityPointsUtil combines all multipliers into one value, and its string
                    // form fills the format argument of multiplier_long.
                    multiplierText.text = context.getString(
                        StringR.string.multiplier_long,
                        communityPointsUtil.calculateMultiplier(state.multipliers).toString()
                    )
                    multiplierText.visibility = View.VISIBLE
                } else {
                    multiplierText.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Builds the whole view tree without a parent: the container layout is inflated
         * unattached, then the list delegate is created with spacing decoration and a per-section
         * span strategy and moved into the list container.
         */
        fun createRewardsViewDelegate(
            context: Context,
            communityPointsUtil: CommunityPointsUtil
        ): CommunityPointsRewardsViewDelegate {
            val inflater = LayoutInflater.from(context)
            // With a null root and attachToRoot false, the returned view has no parent until
            // whoever uses the delegate adds it somewhere.
            val view = inflater.inflate(R.layout.reward_layout_container, null, false)
            val container = view.findViewById<ViewGroup>(R.id.copo_rewards_list_container)
            val delegate = ContentListViewDelegate.createCustom(
                inflater, container,
                ListViewDelegateConfig.custom(
                    ListOrGridSpacingItemDecoration(context),
                    SpanCountStrategy.PerSection
                )
            )
            delegate.gridView.isNestedScrollingEnabled = false
            delegate.setGridViewId(CoreResourcesR.id.community_points_rewards_gridview)
            // Moves the list delegate's view out of any parent it has and into the rewards list
            // container.
            delegate.removeFromParentAndAddTo(container)
            return CommunityPointsRewardsViewDelegate(context, view, delegate, communityPointsUtil)
        }
    }
}
