/*
 * Rebuilds a section adapter from reward, prediction and goal lists on every bind call. Each model
 * is wrapped in an item that shares the injected activity, event dispatcher and utilities. Every
 * section is cleared, then three are added in order: a single-column section with predictions
 * followed by sorted goals, a rewards section, and an earnings section only when earnings data
 * exist. Items push their view events into the shared dispatcher, and getEventObserver exposes
 * that dispatcher's stream, so one subscription receives events from any item. Because sections
 * are cleared first, a repeated bind replaces the content instead of adding to it.
 */
package tv.twitch.android.shared.community.points.ui

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.util.CalendarProvider

class CommunityPointsRewardsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val rewardsAdapter: TwitchSectionAdapter,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardsViewDelegate.ViewEvent>,
    private val countdownProvider: Provider<CountdownTextPresenter>,
    private val calendarProvider: CalendarProvider,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil
) {
    fun bind(
        models: List<CommunityPointsReward>,
        communityPointsModel: CommunityPointsModel,
        predictionEvents: List<PredictionEvent>,
        goals: List<Goal>
    ) {
        // The icon is resolved once per bind and shared by every reward item and the earnings
        // section.
        val pointsIcon: Icon = communityPointsUtil.getCommunityPointsIcon(communityPointsModel.imageUrl)
        val items = models.map {
            CommunityPointsRewardItem(
                activity,
                it,
                pointsIcon,
                communityPointsModel.canRedeemRewardsForFree,
                eventDispatcher,
                communityPointsUtil
            )
        }
        val predictionItems = predictionEvents.map {
            PredictionEventItem(
                activity, it, eventDispatcher, countdownProvider, calendarProvider, communityPointsModel, predictionUtil, communityPointsUtil
            )
        }
        val goalItems = goals.map {
            GoalItem(
                activity, it, eventDispatcher, countdownProvider, calendarProvider
            )
        }
        // Goals are ordered by status first and by endedAt only among goals with equal status, so
        // two goals with the same status show the earlier endedAt first.
        val sortedGoalItems = goalItems.sortedWith(compareBy<GoalItem> { it.model.status }.thenBy { it.model.endedAt })

        rewardsAdapter.run {
            // Starting from an empty adapter keeps both section keys from being added twice and
            // drops items from the previous bind.
            removeAllSections()
            // Predictions come before goals because the two lists are concatenated in that order
            // into one section.
            addContentSection(
                PREDICTION_SECTION_KEY,
                predictionItems + sortedGoalItems,
                spanCountStrategy = SpanCountStrategy.singleColumn
            )
            // The reward section's layout is sized by the max-width dimension resource, unlike the
            // single-column section above.
            addContentSection(
                REWARD_SECTION_KEY,
                items,
                spanCountStrategy = SpanCountStrategy.MaxItemWidth(R.dimen.community_points_rewards_max_width)
            )
            // When earnings are null no third section is added, so the adapter holds only the two
            // content sections.
            if (communityPointsModel.earnings != null) {
                addSection(
                    CommunityPointsEarningsSection(
                        activity, communityPointsModel, pointsIcon, eventDispatcher, communityPointsUtil
                    )
                )
            }
        }
    }

    /**
     * This is the same dispatcher handed to every item built in bind.
     */
    fun getEventObserver(): Flowable<CommunityPointsRewardsViewDelegate.ViewEvent> = eventDispatcher.eventObserver()

    companion object {
        private const val REWARD_SECTION_KEY = "REWARD_SECTION_KEY"
        private const val PREDICTION_SECTION_KEY = "PREDICTION_SECTION_KEY"
    }
}
