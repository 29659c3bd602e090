/*
 * Describes a GraphQL query that looks up one user by login name and returns the fields of
 * UserModelFragment, wrapped with the __typename. The login argument defaults to Optional.Absent,
 * so creating the query with no argument leaves the login undecided rather than setting it to
 * null. The nullable String variable in the document allows either case. The reply goes through
 * the response adapter into Data, whose user may be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UserbyLoginQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserbyLoginQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.selections.UserbyLoginQuerySelections

/**
 * Looks up a user by login name.
 */
class UserbyLoginQuery(
  /**
   * The login for the user to lookup.
   */
  val login: Optional<String?> = Optional.Absent
) : Query<UserbyLoginQuery.Data> {
  override fun id(): String = "397b16e581ab76b1853a1f8fea15c0e5a940fd58a3d55d5dc8f3a8e3000812f5"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UserbyLoginQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Optional lets callers tell an omitted login (Absent) from an explicit null (Present(null))
    // when the variables are written.
    UserbyLoginQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserbyLoginQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserbyLoginQuerySelections.__root)
    .build()

  data class Data(
    /**
     * Look up a user.
     */
    val user: User?
  ) : Query.Data

  /**
   * Twitch user account.
   */
  data class User(
    val __typename: String,
    val userModelFragment: UserModelFragment
  )

  companion object {
    /**
     * The fragment requests profileImageURL at width 300 and only the isStaff flag under roles.
     * ${'$'} emits a literal dollar for the $login variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query UserbyLoginQuery(" +
        "${'$'}login: String" +
        ") { user(login: ${'$'}login) { __typename ...UserModelFragment } } " +
        " fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }"
  }
}
