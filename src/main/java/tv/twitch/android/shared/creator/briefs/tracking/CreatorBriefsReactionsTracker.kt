/*
 * Turns one reaction on a story into a single "stories_react" analytics event.
 * trackReactionsInteractions builds the event's property map from a fixed set of keys copied from
 * the caller's story properties. It then adds the action, the emote id and token, and the reaction
 * type, and passes the map to the analytics tracker. Nothing is kept between calls.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.creator.reactions.network.ReactionModel

class CreatorBriefsReactionsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Each action carries the string written to the event's "action" property; for example, Add is
     * sent as "add".
     */
    sealed class CreatorBriefsReactionsActions(val action: String) {
        object Add : CreatorBriefsReactionsActions("add")
        object Remove : CreatorBriefsReactionsActions("remove")
        object Update : CreatorBriefsReactionsActions("update")
    }

    /**
     * Orchestrates constructing [Map] of properties and delegate the tracking to [trackReactionEvent].
     * */
    fun trackReactionsInteractions(
        action: CreatorBriefsReactionsActions,
        reaction: ReactionModel,
        storyProperties: Map<String, Any?>,
        isOneTapLove: Boolean
    ) {
        // The map is built in full before sending, so each call sends exactly one event.
        trackReactionEvent(
            createReactionsStoryProperties(
                actions = action,
                model = reaction,
                storyProperties = storyProperties,
                isOneTapLove = isOneTapLove
            )
        )
    }

    /**
     * Build correct [Map] of properties for future tracking events.
     * */
    private fun createReactionsStoryProperties(
        actions: CreatorBriefsReactionsActions,
        model: ReactionModel,
        storyProperties: Map<String, Any?>,
        isOneTapLove: Boolean
    ): Map<String, Any?> {
        // A key missing from storyProperties is still put, with a null value, because Map indexing
        // returns null for an absent key, so every event carries the same key set.
        return mutableMapOf<String, Any?>().apply {
            // Only the keys listed here are forwarded; any other entry in storyProperties is
            // dropped.
            put("base_type", storyProperties["base_type"])
            put("channel_id", storyProperties["channel_id"])
            put("clip_slug", storyProperties["clip_slug"])
            put("segment", storyProperties["segment"])
            put("video_orientation", storyProperties["video_orientation"])
            put("stories_id", storyProperties["stories_id"])
            put("stories_display_id", storyProperties["stories_display_id"])
            put("stories_session_id", storyProperties["stories_session_id"])
            put("stories_expiration_type", storyProperties["stories_expiration_type"])
            put("action", actions.action)
            // This value is fixed and does not depend on any argument.
            put("action_details", "picker")
            put("emote_id", model.id)
            put("emote_code", model.token)
            // isOneTapLove overrides the model's type: a Love reaction is sent as "one_tap_love"
            // when the flag is true and as "love" when it is false.
            put(
                "reaction_type",
                if (isOneTapLove) {
                    "one_tap_love"
                } else {
                    model.type.getTypeAsString()
                }
            )
            put("is_following", storyProperties["is_following"])
            put("item_details", storyProperties["item_details"])
        }
    }

    /**
     * Track reaction events.
     * */
    private fun trackReactionEvent(storyProperties: Map<String, Any?>) {
        analyticsTracker.trackEvent("stories_react", storyProperties)
    }
}
