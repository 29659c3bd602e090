/*
 * Describes what the mutation that cancels a subscription gift reads back, as compiled selections
 * for Apollo's normalized cache. The input variable is passed whole as the mutation's input
 * argument. From the payload, the response goes down to the gift and then to the gifter's display
 * name.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.CancelSubscriptionGiftPayload
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionGift
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object CommunityGiftCancelMutationSelections {
    private val gifter: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "displayName",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Only isGift is non-null; giftDate and gifter may both be null, so a result can lack a date
     * or a gifter.
     */
    private val gift: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "giftDate",
            type = Time.type
        ).build(),
        CompiledField.Builder(
            name = "gifter",
            type = User.type
        ).selections(
            selections = gifter
        ).build(),
        CompiledField.Builder(
            name = "isGift",
            type = GraphQLBoolean.type.notNull()
        ).build(),
    )

    private val cancelSubscriptionGift: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "gift",
            type = SubscriptionGift.type
        ).selections(
            selections = gift
        ).build()
    )

    /**
     * The payload and its gift are nullable, so a response can carry no gift details.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cancelSubscriptionGift",
            type = CancelSubscriptionGiftPayload.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("input", CompiledVariable("input")).build()
            )
        ).selections(
            selections = cancelSubscriptionGift
        ).build()
    )
}
