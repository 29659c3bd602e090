/*
 * Defines a mutation with two scalar variables, which the document assembles inline into the
 * updateUser input object; callers therefore pass a user ID and text instead of an input type. The
 * response is read as UpdateUser holding an error, a user, both or neither. The user arrives as
 * CurrentUserModelFragment, which itself spreads UserModelFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserDescriptionMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserDescriptionMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.selections.UpdateUserDescriptionMutationSelections
import tv.twitch.gql.type.UpdateUserErrorCode

/**
 * Sets the user's profile description. The response carries either an error code or the updated
 * user as CurrentUserModelFragment.
 */
data class UpdateUserDescriptionMutation(
  val userID: String,
  val newDescription: String,
) : Mutation<UpdateUserDescriptionMutation.Data> {
  data class Data(
    val updateUser: UpdateUser?,
  ) : Mutation.Data

  /**
   * error and user are independent nullable fields; nothing in these types enforces that only one
   * is set, so a caller has to test both.
   */
  data class UpdateUser(
    val error: Error?,
    val user: User?,
  )

  data class Error(
    val code: UpdateUserErrorCode,
  )

  /**
   * Only __typename and the fragment are kept; the user's own fields are reached through
   * currentUserModelFragment.
   */
  data class User(
    val __typename: String,
    val currentUserModelFragment: CurrentUserModelFragment,
  )

  companion object {
    /**
     * Both fragment definitions must follow the operation, because CurrentUserModelFragment
     * depends on UserModelFragment. Here too, profileImageURL is requested at width 300.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateUserDescriptionMutation(${'$'}userID: ID!, ${'$'}newDescription: String!) { updateUser(input: { userID: ${'$'}userID description: ${'$'}newDescription } ) { error { code } user { __typename ...CurrentUserModelFragment } } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "723b19610db02550fe8fec640a37ab4b9b6c13fe554ea69da4f1e6cdaf2907ef"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateUserDescriptionMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(UpdateUserDescriptionMutationSelections.__root).build()

  /**
   * The variables adapter writes userID and newDescription from this instance; both are non-null
   * to match ID! and String! in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateUserDescriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      UpdateUserDescriptionMutation_ResponseAdapter.Data.obj()

}
