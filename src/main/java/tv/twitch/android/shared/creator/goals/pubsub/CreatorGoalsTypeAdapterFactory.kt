/*
 * Builds the Gson adapter factory that chooses the CreatorGoalPubSubEvent subclass for a message
 * from its type label.
 */
package tv.twitch.android.shared.creator.goals.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

class CreatorGoalsTypeAdapterFactory @Inject constructor() {
    fun getFactories(): Set<TypeAdapterFactory> {
        // Registers four labels for four subclasses, so a message labelled goal_achieved becomes a
        // CreatorGoalAchieved. A label that is not listed here has no subclass to map to.
        val creatorGoalsFactory = RuntimeTypeAdapterFactory
            .of(CreatorGoalPubSubEvent::class.java)
            .registerSubtype(CreatorGoalPubSubEvent.CreatorGoalCreated::class.java, "goal_created")
            .registerSubtype(CreatorGoalPubSubEvent.CreatorGoalAchieved::class.java, "goal_achieved")
            .registerSubtype(CreatorGoalPubSubEvent.CreatorGoalFinished::class.java, "goal_finished")
            .registerSubtype(CreatorGoalPubSubEvent.CreatorGoalUpdated::class.java, "goal_updated")

        return setOf(creatorGoalsFactory)
    }

}
