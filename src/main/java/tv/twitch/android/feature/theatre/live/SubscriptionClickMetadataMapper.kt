/*
 * Flattens a subscription click event paired with the sub goal detail screen, together with the
 * chat mode metadata, into one Triple. The order is event, screen, then metadata, so downstream
 * code can destructure all three directly.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent

internal object SubscriptionClickMetadataMapper :
        (
            Pair<
                SubscriptionButtonClickEvent,
                SubscriptionScreen.SUB_GOAL_DETAIL
            >,
            ChatModeMetadata
    ) -> Triple<SubscriptionButtonClickEvent, SubscriptionScreen.SUB_GOAL_DETAIL, ChatModeMetadata> {
    override fun invoke(
        event: Pair<SubscriptionButtonClickEvent, SubscriptionScreen.SUB_GOAL_DETAIL>,
        metadata: ChatModeMetadata
    ): Triple<
        SubscriptionButtonClickEvent,
        SubscriptionScreen.SUB_GOAL_DETAIL,
        ChatModeMetadata
    > {
        // Unpacking the pair here keeps the result flat rather than nesting a Pair inside the
        // Triple.
        return Triple(event.first, event.second, metadata)
    }
}
