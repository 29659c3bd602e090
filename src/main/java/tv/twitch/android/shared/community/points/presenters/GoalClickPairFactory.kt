/*
 * Stateless combiner that pairs a chat broadcaster with the user's goal contribution and passes
 * both values through unchanged.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.chat.ChatBroadcaster

internal object GoalClickPairFactory : Function2<ChatBroadcaster, Int, Pair<ChatBroadcaster, Int>> {
    override fun invoke(chatBroadcaster: ChatBroadcaster, goalUserContribution: Int): Pair<ChatBroadcaster, Int> {
        return Pair(chatBroadcaster, goalUserContribution)
    }

}
