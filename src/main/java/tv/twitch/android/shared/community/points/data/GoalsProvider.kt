/*
 * Keeps a channel's goals and the user's contributions to each goal up to date. Each stream starts
 * from a one-time GQL fetch that becomes empty on error, then folds pubsub events into that state
 * with scan. Goal lists are filtered to started or ended goals after each fold. Contributions are
 * passed straight to the repository.
 */
package tv.twitch.android.shared.community.points.data

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.api.GoalsRepository
import tv.twitch.android.shared.community.points.api.GoalsRepository.GoalUpdateEvent
import tv.twitch.android.util.mainThread

class GoalsProvider @Inject constructor(
    private val goalsApi: GoalsRepository,
) {
    private fun updateGoal(list: List<Goal>, goal: Goal): List<Goal> {
        // Replaces the goal with the matching id and keeps the list order; if no id matches, the
        // list is returned unchanged, so the event has no effect.
        return list.map { if (it.id == goal.id) goal else it }
    }

    private fun updateGoalsWithChannelPubSub(
        list: List<Goal>,
        channelId: Int,
    ): Flowable<List<Goal>> {
        // scan emits the seed list first, then one list per event; created goals are appended at
        // the end.
        return goalsApi.getGoalPubSubEvents(channelId).scan(list) { current, updateEvent ->
            when (updateEvent) {
                is GoalUpdateEvent.GoalCreated -> current + updateEvent.goal
                is GoalUpdateEvent.GoalUpdated,
                is GoalUpdateEvent.GoalContribution,
                -> updateGoal(current, updateEvent.goal)
                is GoalUpdateEvent.GoalDeleted -> current.filter { it.id != updateEvent.goal.id }
            }
        }
    }

    fun contributeToGoal(channelId: Int, goal: Goal, amount: Int): Single<GoalContributionResponse> {
        return goalsApi.contributeToGoal(channelId, goal, amount)
    }

    /**
     * Emits the channel's goals, starting from the GQL result (empty on error) and kept up to
     * date by pubsub events. Only started and ended goals are emitted.
     */
    fun observeGoals(channelId: Int): Flowable<List<Goal>> {
        return goalsApi.getGqlGoals(channelId).mainThread()
            .onErrorReturn { listOf() }
            .flatMapPublisher { initialState ->
                updateGoalsWithChannelPubSub(initialState, channelId)
                    .map { goals ->
                        goals.filter {
                            // Filtering runs after the fold, so goals in other states stay in the
                            // scanned list and appear once an event moves them to Started or
                            // Ended.
                            it.status == GoalState.Started || it.status == GoalState.Ended
                        }
                    }
            }
    }

    fun observeUserContributions(channelId: Int, userId: Int): Flowable<Map<String, Int>> {
        return goalsApi.getGqlUserContributions(channelId).mainThread()
            .onErrorReturn { mutableMapOf() }
            .flatMapPublisher { initialState ->
                updateUserContributionWithUserPubSub(initialState.toMutableMap(), userId)
            }
    }

    private fun updateUserContributionWithUserPubSub(
        map: MutableMap<String, Int>,
        channelId: Int,
    ): Flowable<MutableMap<String, Int>> {
        return goalsApi.getGoalUserPubSubEvents(channelId).scan(
            map
        ) { current, pubSubEvent ->
            current[pubSubEvent.goalId] = pubSubEvent.userPointsContributedThisStream
            current
        }
    }
}
