/*
 * Describes one GraphQL search operation for live streams and the typed result it yields. A caller
 * builds SearchStreamsQuery from a search string and two flags. The client takes the operation
 * text from document(), writes the variables through serializeVariables, and parses the JSON reply
 * into Data with the adapter from adapter(). The result nests Data, then SearchStreams, then a
 * list of Edge, and each Edge holds one Node with its __typename and the fragment's stream fields.
 * Every class here holds its values in read-only properties, and its equals, hashCode and toString
 * use all of its constructor properties.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SearchStreamsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchStreamsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.SearchStreamsQuerySelections

class SearchStreamsQuery(
        val query : String,
        val includesFreeformTags : Boolean,
        val includeIsParticipatingDJ : Optional<Boolean> = Optional.Absent
) : Query<SearchStreamsQuery.Data> {
    /**
     * The reply is decoded by the generated response adapter for Data, wrapped with obj() so it
     * reads a JSON object.
     */
    override fun adapter(): Adapter<Data> {
        return SearchStreamsQuery_ResponseAdapter.Data.obj()
    }

    /**
     * Returns the shared companion constant, so every instance sends identical operation text
     * whatever its variables are.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Two queries are equal only when all three variables match. Optional.Absent and
     * Optional.Present(false) count as different values here, even though the server would resolve
     * both to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is SearchStreamsQuery) return false
        if (this.query != other.query)
        {
            return false
        }
        if (this.includesFreeformTags != other.includesFreeformTags)
        {
            return false
        }
        if (this.includeIsParticipatingDJ != other.includeIsParticipatingDJ)
        {
            return false
        }
        return true
    }

    /**
     * Uses the usual 31-multiplier combination. For example, with includesFreeformTags true
     * (Boolean hash 1231), the hash is (query.hashCode()*31 + 1231)*31 +
     * includeIsParticipatingDJ.hashCode().
     */
    override fun hashCode(): Int {
        var result = query.hashCode()
        result = result * 31 + includesFreeformTags.hashCode()
        result = result * 31 + includeIsParticipatingDJ.hashCode()
        return result
    }

    /**
     * Returns a fixed constant string; nothing is computed from the instance or its variables.
     */
    override fun id(): String {
        return "5c55c4d8de87aebcb270c90533d92f3f3b523a1b4145c13ce9ff2f428d2fe565"
    }

    override fun name(): String = "SearchStreamsQuery"

    /**
     * Describes the response tree starting from a field named "data" of the schema's root Query
     * type, with its child selections taken from the generated selections object.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = `tv`.twitch.gql.type.Query.type
        ).selections(SearchStreamsQuerySelections.__root).build()
    }

    /**
     * Variable writing is delegated entirely to the generated variables adapter, which receives
     * this instance and the scalar adapters.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Prints all three variables, including the full search text, so logs of this value expose
     * what the user searched for.
     */
    override fun toString(): String {
        return "SearchStreamsQuery(" +
                "query=${this.query}, " +
                "includesFreeformTags=${this.includesFreeformTags}, " +
                "includeIsParticipatingDJ=${this.includeIsParticipatingDJ}" +
                ")"
    }

    /**
     * searchStreams is nullable, so a reply in which that field is null still parses into a Data
     * object.
     */
    class Data(
            val searchStreams: SearchStreams?

    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if(other !is Data) return false
            if (this.searchStreams != other.searchStreams)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null searchStreams hashes to 0, which is consistent with equals treating two nulls
            // as equal.
            var result = this.searchStreams?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Data(" +
                    "searchStreams=${this.searchStreams}" +
                    ")"
        }
    }

    /**
     * edges may be null or empty; equality compares the lists element by element through
     * Edge.equals.
     */
    class SearchStreams(
            val edges: List<Edge>?

    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if(other !is SearchStreams) return false
            if (this.edges != other.edges)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null edges list hashes to 0, the same as a null searchStreams in Data.
            var result = this.edges?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "SearchStreams(" +
                    "edges=${this.edges}" +
                    ")"
        }
    }

    /**
     * Unlike the lists above it, node is non-null, so each parsed edge is expected to carry a
     * node.
     */
    class Edge(
            val node: Node

    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if(other !is Edge) return false
            if (this.node != other.node)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.node.hashCode()
            return result
        }

        override fun toString(): String {
            return "Edge(" +
                    "node=${this.node}" +
                    ")"
        }
    }

    /**
     * __typename is kept alongside the fragment because the document selects it next to the
     * fragment spread on every node.
     */
    class Node(
            val __typename: String,
            val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment

    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if(other !is Node) return false
            if (this.__typename != other.__typename)
            {
                return false
            }
            if (this.streamModelWithFreeformTagsFragment != other.streamModelWithFreeformTagsFragment)
            {
                return false
            }
            return true
        }

        /**
         * The type name and the fragment are combined with the same 31 multiplier used by the
         * query's own hashCode.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.streamModelWithFreeformTagsFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Node(" +
                    "__typename=${this.__typename}, " +
                    "streamModelWithFreeformTagsFragment=${this.streamModelWithFreeformTagsFragment}" +
                    ")"
        }
    }

    companion object {
        val OPERATION_DOCUMENT = "query SearchStreamsQuery(\$query: String!, \$includesFreeformTags: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { searchStreams(userQuery: \$query) { edges { node { __typename ...StreamModelWithFreeformTagsFragment } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }"
    }
}
