/*
 * Produces synthetic creator-goal events on command. Callers push CreatorGoalStarted or
 * CreatorGoalAchieved into debugEventDispatcher. The subscription made at construction maps each
 * command to a created or achieved pub-sub event and pushes it to pubSubSubject.
 * creatorSubscriptionGoalsPubSubEventObserver returns the observer of pubSubSubject.
 */
package tv.twitch.android.shared.creator.goals.data

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.models.creatorgoals.CreatorGoalState
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalData
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalDataWrapper
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalPubSubEvent
import tv.twitch.android.util.safeSubscribe

class CreatorGoalsDebugDataSource @Inject constructor() : ICreatorGoalsDataSource {
    /**
     * This is the input side, and the debug presenter pushes its commands here.
     */
    val debugEventDispatcher = EventDispatcher<CreatorGoalsDebugEvent>()
    /**
     * This is the output side, and only the init subscription writes to it.
     */
    private val pubSubSubject = EventDispatcher<CreatorGoalPubSubEvent>()

    sealed class CreatorGoalsDebugEvent {
        data class CreatorGoalAchieved(val contributionType: CreatorGoalContributionType) : CreatorGoalsDebugEvent()
        data class CreatorGoalStarted(val contributionType: CreatorGoalContributionType) : CreatorGoalsDebugEvent()
    }

    init {
        // Only NEW_SUB_POINTS yields a new-sub goal, and any other type, such as SUB_POINTS,
        // becomes a SUB_POINTS goal. Started maps to state CREATED and Achieved to FINISHED, so
        // AchievedNewSubsGoal gives a FINISHED NEW_SUB_POINTS payload.
        debugEventDispatcher.eventObserver().safeSubscribe { eventType ->
            when (eventType) {
                is CreatorGoalsDebugEvent.CreatorGoalStarted ->
                    pubSubSubject.pushEvent(
                        CreatorGoalPubSubEvent.CreatorGoalCreated(
                            CreatorGoalDataWrapper(
                                createDebugCreatorGoalEventData(
                                    CreatorGoalState.CREATED,
                                    eventType.contributionType == CreatorGoalContributionType.NEW_SUB_POINTS
                                )
                            )
                        )
                    )
                is CreatorGoalsDebugEvent.CreatorGoalAchieved ->
                    pubSubSubject.pushEvent(
                        CreatorGoalPubSubEvent.CreatorGoalAchieved(
                            CreatorGoalDataWrapper(
                                createDebugCreatorGoalEventData(
                                    CreatorGoalState.FINISHED,
                                    eventType.contributionType == CreatorGoalContributionType.NEW_SUB_POINTS
                                )
                            )
                        )
                    )
            }
        }
    }

    /**
     * Builds the payload from fixed values plus the type and state converted with toString. These
     * fixed values are the same 88, 100 and text that the presenter's notice model uses.
     */
    private fun createDebugCreatorGoalEventData(state: CreatorGoalState, isNewSubGoal: Boolean) =
        CreatorGoalData(
            "debugSubGoal",
            if (isNewSubGoal) CreatorGoalContributionType.NEW_SUB_POINTS.toString()
            else CreatorGoalContributionType.SUB_POINTS.toString(),
            state.toString(),
            88.0,
            100.0,
            "Pushing for that first 100 Subs!"
        )

    /**
     * Only debug commands, never network updates, reach subscribers of this stream.
     */
    override fun creatorSubscriptionGoalsPubSubEventObserver(channelId: Int): Flowable<CreatorGoalPubSubEvent> =
        pubSubSubject.eventObserver()
}
