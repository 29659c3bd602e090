/*
 * Describes a GraphQL query that fetches users by a list of IDs and reads each user through the
 * UserModelFragment selection set. A caller builds the query with optional IDs. Apollo then sends
 * OPERATION_DOCUMENT or its id, writes userIds through the variables adapter, and parses the reply
 * into Data with the response adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UsersByIdsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UsersByIdsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.selections.UsersByIdsQuerySelections

/**
 * userIds defaults to Optional.Absent, which is distinct from Optional.Present(null). Because this
 * is a data class, two queries with equal userIds compare equal.
 */
data class UsersByIdsQuery(val userIds: Optional<List<String>> = Optional.Absent) : Query<UsersByIdsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UsersByIdsQuery"

  /**
   * This id is paired with OPERATION_DOCUMENT, so any edit to the document text needs a matching
   * id.
   */
  public override fun id(): String = "318d9036f0dd1738356b2793609ca94f371869c28f48438125dc8b2089a56bf7"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(selections = UsersByIdsQuerySelections.__root)
    .build()

  public override fun adapter(): Adapter<Data> = UsersByIdsQuery_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UsersByIdsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "query UsersByIdsQuery(${'$'}userIds: [ID!]) { users(ids: ${'$'}userIds) { __typename ...UserModelFragment } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }"
  }

  /**
   * Both the list and its entries are nullable, so callers must handle a null list as well as null
   * slots inside it.
   */
  public data class Data(
    public val users: List<User?>?,
  ) : Query.Data

  public data class User(
    public val __typename: String,
    public val userModelFragment: UserModelFragment,
  )
}
