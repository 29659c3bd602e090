/*
 * Describes a GraphQL query that, for one channel id, fetches the user's id, an ad-free
 * subscription flag through a fragment, the owner ids of the channel's chanlets, and the channel's
 * restriction exemptions through a second fragment. Only channelId is sent as a variable. The
 * response adapter fills User and Channel with their plain fields plus one parsed fragment object
 * each. The query requests __typename on both objects alongside the fragment spreads. Equality and
 * hashing depend on channelId alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ChannelMultiViewMetadataQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelMultiViewMetadataQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment
import tv.twitch.gql.selections.ChannelMultiViewMetadataQuerySelections

class ChannelMultiViewMetadataQuery(
    val channelId: String,
) : Query<ChannelMultiViewMetadataQuery.Data> {
    /**
     * Fixed hash string returned as the operation id for this exact document text.
     */
    override fun id(): String = "03d96a5b6228c23eb5b23348fd60aa0df55df975ff36b5d17b5348f83ea81ce0"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "ChannelMultiViewMetadataQuery"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only channelId is written, since the query declares no other variable.
        ChannelMultiViewMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
            ChannelMultiViewMetadataQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled selection tree, including the fragment selections, at the Query type
     * under "data".
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Query.type
        )
        .selections(ChannelMultiViewMetadataQuerySelections.__root)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelMultiViewMetadataQuery) return false
        if (this.channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is just the channelId hash, which matches equals comparing only channelId.
        var result = channelId.hashCode()
        return result
    }

    override fun toString(): String = "ChannelMultiViewMetadataQuery(channelId=$channelId)"

    data class Data(
        val user: User?,
    ) : Query.Data

    /**
     * The fragment property is non-null, so each parsed User carries the ad-free benefit data even
     * though the fragment's inner fields may be absent.
     */
    data class User(
        val __typename: String,
        val id: String,
        val channel: Channel?,
        val hasAdFreeSubscriptionBenefitFragment: HasAdFreeSubscriptionBenefitFragment,
    )

    /**
     * chanlets is nullable, so a null list and an empty list are distinct results. The restriction
     * fragment is always present on a parsed Channel.
     */
    data class Channel(
        val __typename: String,
        val chanlets: List<Chanlet>?,
        val allAccessPassChannelRestrictionFragment: AllAccessPassChannelRestrictionFragment,
    )

    /**
     * owner may be null for any single chanlet, so collecting owner ids needs a null filter.
     */
    data class Chanlet(
        val owner: Owner?,
    )

    data class Owner(
        val id: String,
    )

    companion object {
        /**
         * The two fragment definitions follow the operation in the same string. chanlets is always
         * requested with the fixed argument sort: NONE.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ChannelMultiViewMetadataQuery(\$channelId: ID!) { user(id: \$channelId) { __typename id ...HasAdFreeSubscriptionBenefitFragment channel { __typename chanlets(sort: NONE) { owner { id } } ...AllAccessPassChannelRestrictionFragment } } }  fragment HasAdFreeSubscriptionBenefitFragment on User { self { subscriptionBenefit { product { hasAdFree } } } }  fragment AllAccessPassChannelRestrictionFragment on Channel { restriction { exemptions { startsAt endsAt type } } }"
    }
}
