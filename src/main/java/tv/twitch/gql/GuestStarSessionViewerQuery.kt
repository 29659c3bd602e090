/*
 * Defines a GraphQL query that takes one channel ID and fetches that channel's guest-star session
 * call, with user details for each guest, for an Apollo client to run. The client writes channelID
 * through the variables adapter and sends either the document or the id. It then parses the JSON
 * reply through the response adapter into the nested Data, Channel, GuestStarSessionCall, Guest
 * and User classes. The only state is channelID, so two instances with the same ID compare equal
 * as data classes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GuestStarSessionViewerQuery_ResponseAdapter
import tv.twitch.gql.adapter.GuestStarSessionViewerQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.selections.GuestStarSessionViewerQuerySelections

data class GuestStarSessionViewerQuery(val channelID: String) : Query<GuestStarSessionViewerQuery.Data> {
    override fun adapter(): Adapter<Data> = GuestStarSessionViewerQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id():
            String = "4332e51201bfe482370d65f0f29df231e610a9f6951810880151e2b944eabe07"

    override fun name(): String = "GuestStarSessionViewerQuery"

    /**
     * The root field has type Query, and its selection set comes from the generated selections
     * object, which must select the same fields as OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    	.selections(GuestStarSessionViewerQuerySelections.__root)
    	.build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GuestStarSessionViewerQuery_VariablesAdapter.toJson(writer = writer, customScalarAdapters =
                customScalarAdapters, value = this)
    }

    /**
     * This is nullable because the schema lets a channel have no session call, so callers receive
     * null rather than an error when none exists.
     */
    data class Channel(
        val guestStarSessionCall: GuestStarSessionCall?,
    )

    data class Guest(
        val user: User,
    )

    /**
     * The document selects __typename next to the fragment spread, and guestStarUserFragment holds
     * the id, login, display name, color and profile image URL requested at width 70.
     */
    data class User(
        val __typename: String,
        val guestStarUserFragment: GuestStarUserFragment,
    )

    data class Data(
        val channel: Channel?,
    ) : Query.Data

    data class GuestStarSessionCall(
        val id: String,
        val guests: List<Guest>,
    )

    companion object {
        /**
         * The fragment definition follows the query because the query body spreads it, so any
         * change to selected fields must also be made in the adapters and selections.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query GuestStarSessionViewerQuery(\$channelID: ID!) { channel(id: \$channelID) { guestStarSessionCall { id guests { user { __typename ...GuestStarUserFragment } } } } }  fragment GuestStarUserFragment on User { id login displayName primaryColorHex profileImageURL(width: 70) }"
    }
}
