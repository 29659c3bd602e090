/*
 * Models the UpdateSocialLink GraphQL mutation for the Apollo runtime: the query text or id goes
 * out, serializeVariables writes the single input, and adapter() decodes the reply into Data. Data
 * holds an optional UpdateSocialMedia with an optional Channel and an optional error value. All
 * classes use value equality over their fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateSocialLinkMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateSocialLinkMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.selections.UpdateSocialLinkMutationSelections
import tv.twitch.gql.type.UpdateSocialMediaError
import tv.twitch.gql.type.UpdateSocialMediaInput

class UpdateSocialLinkMutation(
  val input: UpdateSocialMediaInput
) : Mutation<UpdateSocialLinkMutation.Data> {
  /**
   * Wraps the generated response adapter with obj() to decode the object under "data" into Data.
   */
  override fun adapter(): Adapter<Data> = UpdateSocialLinkMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateSocialLinkMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = "UpdateSocialLink"

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateSocialLinkMutationSelections.__root).build()

  /**
   * Writes input as the $input variable through the generated variables adapter; writer
   * IOExceptions propagate.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateSocialLinkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String {
    return "UpdateSocialLinkMutation(input=$input)"
  }

  /**
   * Mirrors the channel selection, keeping __typename alongside SocialMediasFragment because both
   * are requested.
   */
  class Channel(
    val __typename: String,
    val socialMediasFragment: SocialMediasFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false

      if (__typename != other.__typename) return false

      if (socialMediasFragment != other.socialMediasFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + socialMediasFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Channel(__typename=$__typename, socialMediasFragment=$socialMediasFragment)"
    }
  }

  companion object {
    /**
     * error is selected with no subfields, so UpdateSocialMedia holds it directly as
     * UpdateSocialMediaError rather than as a nested class.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateSocialLink(${'$'}input: UpdateSocialMediaInput!) { updateSocialMedia(input: ${'$'}input) { channel { __typename ...SocialMediasFragment } error } }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }"

    const val OPERATION_ID: String = "f079f38bb6efc56f882d9616ead416e9cf340d9f3d3129ec2995b25bd51843e0"
  }

  class Data(
    val updateSocialMedia: UpdateSocialMedia?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (updateSocialMedia != other.updateSocialMedia) return false

      return true
    }

    /**
     * A null updateSocialMedia hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
      return updateSocialMedia.hashCode()
    }

    override fun toString(): String {
      return "Data(updateSocialMedia=$updateSocialMedia)"
    }
  }

  /**
   * Neither field is required, so a reply may carry a channel, an error, both, or neither.
   */
  class UpdateSocialMedia(
    val channel: Channel?,
    val error: UpdateSocialMediaError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateSocialMedia) return false

      if (channel != other.channel) return false

      if (error != other.error) return false

      return true
    }

    /**
     * With both fields null, the result is 31*0+0 = 0, the same as Data's hash for a null field.
     */
    override fun hashCode(): Int {
      var result = channel?.hashCode() ?: 0
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "UpdateSocialMedia(channel=$channel, error=$error)"
    }
  }
}
