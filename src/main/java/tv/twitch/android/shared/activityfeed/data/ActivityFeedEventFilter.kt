package tv.twitch.android.shared.activityfeed.data

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedEventType

/**
 * Helper class for determining which activity feed events should be displayed
 */
class ActivityFeedEventFilter @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {

    /**
     * Is the given activity feed event enabled?
     *
     * Third party events are only shown for users in the third party events experiment.
     *
     * @param type Event type that we want to know if it should be shown or hidden
     * @return true if the event type should be shown, false if not
     */
    fun isActivityFeedEventTypeEnabled(type: ActivityFeedEventType): Boolean {
        // Exhaustive over the enum, so a new event type fails to compile until it is placed in one
        // branch.
        return when(type) {
            // These third-party event types show only for users in the on group of the third-party
            // events experiment.
            ActivityFeedEventType.Throne, ActivityFeedEventType.CrowdControl, ActivityFeedEventType.StreamLabs, ActivityFeedEventType.StreamElements ->
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.THIRD_PARTY_EVENTS)
            // All first-party types, including Default, are always shown.
            ActivityFeedEventType.Followers, ActivityFeedEventType.Hosts, ActivityFeedEventType.Raids, ActivityFeedEventType.Autohosts,
                ActivityFeedEventType.Bits, ActivityFeedEventType.Subs, ActivityFeedEventType.Resubs, ActivityFeedEventType.PrimeSubs,
                ActivityFeedEventType.PrimeResubs, ActivityFeedEventType.IndividualGiftSubs, ActivityFeedEventType.CommunityGiftSubs,
                ActivityFeedEventType.HypeTrain, ActivityFeedEventType.Rewards, ActivityFeedEventType.CommunityGoalComplete,
                ActivityFeedEventType.BoostStart, ActivityFeedEventType.BoostComplete, ActivityFeedEventType.Shoutout,
                ActivityFeedEventType.WatchStreak, ActivityFeedEventType.DropClaimWindowOpen, ActivityFeedEventType.Prediction, ActivityFeedEventType.Poll, ActivityFeedEventType.PowerUp,
                ActivityFeedEventType.Default -> true
        }
    }
}
