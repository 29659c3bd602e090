/*
 * Describes a GraphQL mutation that sends a whole UpdateUserInput object to updateUser and reads
 * back an error code and the user's fields, for use with the Apollo Kotlin runtime. The runtime
 * takes the operation text, name and fixed id from this object and writes input as the single
 * variable through serializeVariables. It parses the reply via adapter() into Data, UpdateUser,
 * Error and User. Equality and hashing depend only on input, so they rest on UpdateUserInput's own
 * equals and hashCode.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment
import tv.twitch.gql.selections.UpdateUserMutationSelections
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserInput

public class UpdateUserMutation(
  public val input: UpdateUserInput
) : Mutation<UpdateUserMutation.Data> {
  /**
   * Fixed identifier paired with OPERATION_DOCUMENT; the two have to be changed together.
   */
  public override fun id(): String = "3ea1033341bb251d856bed6d6bc5e8c09aebc219ba0c5d0cad2f764c5322d4e8"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UpdateUserMutation"

  /**
   * Root field typed as the schema's Mutation, with selections taken from the generated selections
   * object, which must mirror the document text.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
      .selections(UpdateUserMutationSelections.__root)
      .build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this instance to the generated variables adapter, which writes input as the $input
    // variable.
    UpdateUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UpdateUserMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserMutation) return false

    if(this.input != other.input) return false
    return true
  }

  /**
   * Starting at 0 makes the result just 31 times input's hash; for example, an input hash of 2
   * gives 62.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = 31 * result + input.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateUserMutation(input=$input)"

  public data class Data(
    public val updateUser: UpdateUser?
  ) : Mutation.Data {
    override fun toString(): String {
      return "Data(updateUser=$updateUser)"
    }
  }

  /**
   * Both members are nullable, so a reply may carry an error code, a user, both or neither.
   */
  public data class UpdateUser(
    public val error: Error?,
    public val user: User?
  ) {
    override fun toString(): String {
      return "UpdateUser(error=$error, user=$user)"
    }
  }

  public data class Error(
    public val code: UpdateUserErrorCode
  ) {
    override fun toString(): String {
      return "Error(code=$code)"
    }
  }

  /**
   * Both fragment objects are non-null and each carries the fields its fragment selects;
   * accountHealth and roles are requested by more than one fragment, and GraphQL merges those
   * selections into one object in the reply.
   */
  public data class User(
    public val __typename: String,
    public val currentUserModelFragment: CurrentUserModelFragment,
    public val userAccountModelFragment: UserAccountModelFragment
  ) {
    override fun toString(): String {
      return "User(__typename=$__typename, currentUserModelFragment=$currentUserModelFragment, userAccountModelFragment=$userAccountModelFragment)"
    }
  }

  public companion object {
    /**
     * Holds the operation plus three fragment definitions: the two spread on user and
     * UserModelFragment, which CurrentUserModelFragment spreads in turn; the escaped dollar sign
     * keeps $input literal instead of a Kotlin template.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation UpdateUserMutation(\$input: UpdateUserInput!) { updateUser(input: \$input) { error { code } user { __typename ...CurrentUserModelFragment ...UserAccountModelFragment } } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }  fragment UserAccountModelFragment on User { email phoneNumber hasStreamed accountHealth { isEmailReusable } creatorReferralLinks { edges { node { url } } } roles { isPartner isAffiliate } settings { hasTwoFactorEnabled } chatUISettings { isReadableChatColorsEnabled isEmoteAnimationsEnabled isEmoteAnimationsSettingCalloutDismissed } }"
  }
}
