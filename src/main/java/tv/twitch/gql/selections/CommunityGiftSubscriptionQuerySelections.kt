/*
 * Describes the fields that the community gift subscription lookup reads for one channel's user,
 * as compiled selections that Apollo walks for the normalized cache. Data goes from the user
 * through subscriptionProducts and gifting.community to each offer, whose fields come from the
 * shared PreviewOfferFragmentSelections. Because object properties initialize in order, each child
 * list comes before its parent; the fragment list belongs to another object, which initializes the
 * first time it is used.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.PreviewOfferFragmentSelections
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Offer
import tv.twitch.gql.type.SubscriptionCommunityGifting
import tv.twitch.gql.type.SubscriptionGifting
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User

object CommunityGiftSubscriptionQuerySelections {
    /**
     * The emote id is nullable here, unlike most other ids in this file.
     */
    private val emotes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type
        ).build()
    )

    /**
     * The offer's __typename is requested so that the cached record carries its concrete type. The
     * fragment's selections apply only when that type matches the Offer type condition.
     */
    private val offer: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Offer",
            possibleTypes = listOf("Offer")
        ).selections(
            PreviewOfferFragmentSelections.__root
        ).build()
    )

    private val community: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "offer",
            type = Offer.type
        ).selections(
            selections = offer
        ).build(),
    )

    /**
     * community is [SubscriptionCommunityGifting!]: the list itself may be null, but none of its
     * entries can be.
     */
    private val gifting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "community",
            type = SubscriptionCommunityGifting.type.notNull().list()
        ).selections(
            selections = community
        ).build(),
    )

    /**
     * Each product has a non-null id, tier and gifting. emotes is a nullable list whose entries
     * may also be null.
     */
    private val subscriptionProducts: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "tier",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "emotes",
            type = Emote.type.list()
        ).selections(
            selections = emotes
        ).build(),
        CompiledField.Builder(
            name = "gifting",
            type = SubscriptionGifting.type.notNull()
        ).selections(
            selections = gifting
        ).build(),
    )

    private val user: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "displayName",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "subscriptionProducts",
            type = SubscriptionProduct.type.list()
        ).selections(
            selections = subscriptionProducts
        ).build()
    )

    /**
     * The argument is named id but is bound to the channelId variable, so the user is found by
     * that channel's ID.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "user",
            type = User.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
            )
        ).selections(
            selections = user
        ).build()
    )
}
