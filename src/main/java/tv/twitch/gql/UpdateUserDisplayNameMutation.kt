/*
 * Describes one GraphQL mutation that sets a user's display name, for use with the Apollo Kotlin
 * runtime. The runtime takes the operation text, name and fixed id from this object and writes the
 * two constructor values as variables through serializeVariables. It parses the reply with the
 * adapter from adapter() into the nested Data, UpdateUser, Error, User and Settings classes.
 * equals and hashCode cover only userID and newDisplayName, so two instances built from the same
 * values count as the same operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserDisplayNameMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserDisplayNameMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.selections.UpdateUserDisplayNameMutationSelections
import tv.twitch.gql.type.LanguageTag
import tv.twitch.gql.type.UpdateUserErrorCode

public class UpdateUserDisplayNameMutation(
  public val userID: String,
  public val newDisplayName: String
) : Mutation<UpdateUserDisplayNameMutation.Data> {
  /**
   * Returns a fixed identifier for this operation that is paired with OPERATION_DOCUMENT, so
   * editing one without the other leaves them out of step.
   */
  public override fun id(): String = "b88f2c9ab1d41fbfe4ef2bbc0780de67163482a98a1a22a10cf6b7a17d44c545"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UpdateUserDisplayNameMutation"

  /**
   * The root field is typed as the schema's Mutation, and its selection set comes from the
   * generated selections object, which has to match the fields named in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
      .selections(UpdateUserDisplayNameMutationSelections.__root)
      .build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Hands this instance to the generated variables adapter, which writes the variables for
    // userID and newDisplayName declared in the document.
    UpdateUserDisplayNameMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UpdateUserDisplayNameMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserDisplayNameMutation) return false

    if(this.userID != other.userID) return false
    if(this.newDisplayName != other.newDisplayName) return false
    return true
  }

  /**
   * Starts from userID's hash and folds in newDisplayName with the factor 31; for example, hashes
   * of 1 and 2 give 31 * 1 + 2 = 33.
   */
  public override fun hashCode(): Int {
    var result = userID.hashCode()
    result = 31 * result + newDisplayName.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateUserDisplayNameMutation(userID=$userID, newDisplayName=$newDisplayName)"
  }

  public data class Data(
    public val updateUser: UpdateUser?
  ) : Mutation.Data {
    override fun toString(): String {
      return "Data(updateUser=$updateUser)"
    }
  }

  /**
   * Both members are nullable, so a reply may hold an error code, a user, both or neither.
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
   * __typename and the fragment object are non-null while settings may be absent; the fragment
   * object holds the fields selected through CurrentUserModelFragment in the document.
   */
  public data class User(
    public val __typename: String,
    public val settings: Settings?,
    public val currentUserModelFragment: CurrentUserModelFragment
  ) {
    override fun toString(): String {
      return "User(__typename=$__typename, settings=$settings, currentUserModelFragment=$currentUserModelFragment)"
    }
  }

  public data class Settings(
    public val preferredLanguageTag: LanguageTag?
  ) {
    override fun toString(): String {
      return "Settings(preferredLanguageTag=$preferredLanguageTag)"
    }
  }

  public companion object {
    /**
     * CurrentUserModelFragment spreads UserModelFragment in turn, so both fragment definitions
     * must stay in this string; the dollar signs are escaped so Kotlin keeps them literal instead
     * of reading string templates.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation UpdateUserDisplayNameMutation(\$userID: ID!, \$newDisplayName: String!) { updateUser(input: { userID: \$userID displayName: \$newDisplayName } ) { error { code } user { __typename ...CurrentUserModelFragment settings { preferredLanguageTag } } } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }"
  }
}
