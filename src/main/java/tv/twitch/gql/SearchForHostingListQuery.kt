/*
 * Defines a GraphQL query that searches users by a text string and returns, for each match, the
 * user fields selected by AutohostChannelFragment. The query's variables are written by
 * serializeVariables, the query text comes from document(), and the JSON reply is parsed by
 * adapter() into the nested Data, SearchUsers, Edge and Node classes. Equality, hashing and
 * toString use only userQuery.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SearchForHostingListQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchForHostingListQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.SearchForHostingListQuerySelections

class SearchForHostingListQuery(
  val userQuery: String,
) : Query<SearchForHostingListQuery.Data> {
  override fun adapter(): Adapter<Data> = SearchForHostingListQuery_ResponseAdapter.Data.obj()

  override fun id(): String = "52616fc84bee628f3ffffae521f63e2ebed2868324fcff018f3dde05d2252437"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchForHostingListQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The variables adapter writes userQuery as the $userQuery variable, which OPERATION_DOCUMENT
    // declares as String!, matching the non-null Kotlin property.
    SearchForHostingListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Pairs the schema's root Query type with the precomputed selection set, which has to stay in
   * line with the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).selections(SearchForHostingListQuerySelections.__root).build()

  /**
   * Only userQuery is compared, so a new constructor property must also be added here, in hashCode
   * and in toString.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchForHostingListQuery) return false
    if (userQuery != other.userQuery) return false
    return true
  }

  override fun hashCode(): Int = userQuery.hashCode()

  override fun toString(): String = "SearchForHostingListQuery(userQuery=$userQuery)"

  data class Data(
    val searchUsers: SearchUsers?,
  ) : Query.Data

  /**
   * A null edges list and an empty one are distinct values that callers may need to handle
   * separately.
   */
  data class SearchUsers(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * __typename names the concrete type, and autohostChannelFragment holds id, login, displayName
   * and the 50-pixel profileImageURL selected by the fragment.
   */
  data class Node(
    val __typename: String,
    val autohostChannelFragment: AutohostChannelFragment,
  )

  companion object {
    /**
     * The fragment definition is appended after the operation in the same string so that the
     * ...AutohostChannelFragment spread can be resolved.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchForHostingListQuery(\$userQuery: String!) { searchUsers(userQuery: \$userQuery) { edges { node { __typename ...AutohostChannelFragment } } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
  }
}
