/*
 * Converts the data from an unacknowledged-subscriptions GraphQL query into the app's own response
 * model. The public parseUnacknowledgedSubscriptionResponse walks the user's event list and hands
 * each event to parseUnacknowledgedSubscriptionEvent. That method reads the channel fields, maps
 * the status through parseUnacknowledgedSubscriptionStatus and parses the end date with
 * CoreDateUtil. Events that lack a channel or a channel id are dropped rather than failing the
 * whole response.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionEvent
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionsResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.UnacknowledgedSubscriptionsQuery
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState

class UnacknowledgedSubscriptionsParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
) {
    private fun parseUnacknowledgedSubscriptionEvent(
        event: UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent,
    ): UnacknowledgedSubscriptionEvent? {
        // Returning null here lets mapNotNull skip this one event while keeping the rest of the
        // list.
        val channel = event.channel ?: return null
        val channelId = channel.id ?: return null
        val channelDisplayName = channel.displayName
        val channelLogin = channel.login
        val status = parseUnacknowledgedSubscriptionStatus(event.status)
        val externalProductId = event.externalProductID
        val subscriptionId = event.subscriptionID
        // The date is parsed only when the server sent one; a null endDate stays a null
        // benefitEndDateTime.
        val endDate = event.endDate?.let { coreDateUtil.parseStandardizeDate(it) }

        return UnacknowledgedSubscriptionEvent(
            channelId = channelId,
            channelDisplayName = channelDisplayName,
            channelName = channelLogin,
            sku = externalProductId,
            subscriptionId = subscriptionId,
            benefitEndDateTime = endDate,
            state = status,
        )
    }

    private fun parseUnacknowledgedSubscriptionStatus(
        status: UnacknowledgedSubscriptionEventState,
    ): UnacknowledgedSubscriptionEvent.State {
        // The when covers every enum constant with no else branch, so adding a constant to the
        // enum stops this from compiling until it is mapped.
        return when (status) {
            UnacknowledgedSubscriptionEventState.ACTIVE -> UnacknowledgedSubscriptionEvent.State.Active
            UnacknowledgedSubscriptionEventState.CANCELLED -> UnacknowledgedSubscriptionEvent.State.Cancelled
            UnacknowledgedSubscriptionEventState.ON_HOLD -> UnacknowledgedSubscriptionEvent.State.OnHold
            UnacknowledgedSubscriptionEventState.WILL_NOT_RENEW -> UnacknowledgedSubscriptionEvent.State.WillNotRenew
            // UNKNOWN__ is folded into the model's Unknown state.
            UnacknowledgedSubscriptionEventState.UNKNOWN__,
            -> UnacknowledgedSubscriptionEvent.State.Unknown
        }
    }

    fun parseUnacknowledgedSubscriptionResponse(
        data: UnacknowledgedSubscriptionsQuery.Data,
    ): UnacknowledgedSubscriptionsResponse {
        return UnacknowledgedSubscriptionsResponse(
            data.user?.unacknowledgedSubscriptionEvents?.mapNotNull {
                parseUnacknowledgedSubscriptionEvent(it)
            }.orEmpty(),
        )
    }
}
