/*
 * Describes the GraphQL mutation that calls createSocialMedia with a CreateSocialMediaInput and
 * shapes its reply for the Apollo runtime. serializeVariables writes the input through the
 * generated variables adapter. adapter() decodes the JSON reply into Data and then
 * CreateSocialMedia. Its channel carries the social media entries read through
 * SocialMediasFragment, and its error is an optional CreateSocialMediaError value. The operation
 * is declared as CreateSocialLink, while the server field it calls is createSocialMedia.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateSocialLinkMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateSocialLinkMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.selections.CreateSocialLinkMutationSelections
import tv.twitch.gql.type.CreateSocialMediaError
import tv.twitch.gql.type.CreateSocialMediaInput

class CreateSocialLinkMutation(
  val input: CreateSocialMediaInput,
) : Mutation<CreateSocialLinkMutation.Data> {
  override fun id(): String = "6a4ccd6123c5224b0eba79e21fe67d888a5cba037c401b5fc472d108c5bd0984"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Follows the operation name CreateSocialLink declared in the document, not the class name or
   * the server field.
   */
  override fun name(): String = "CreateSocialLink"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Mutation.type
          ).selections(CreateSocialLinkMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> = CreateSocialLinkMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = CreateSocialLinkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Input alone decides equality, in step with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CreateSocialLinkMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateSocialLinkMutation(input=$input)"

  companion object {
    /**
     * The "$" split and ${'$'} yield a literal $input in the text. The SocialMediasFragment
     * definition is appended because the channel selection spreads it, and a document that spread
     * it without the definition would be incomplete.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateSocialLink($" + "input: CreateSocialMediaInput!) { createSocialMedia(input: ${'$'}input) { channel { __typename ...SocialMediasFragment } error } }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }"
  }

  data class Data(
    val createSocialMedia: CreateSocialMedia?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(createSocialMedia=$createSocialMedia)"
  }

  data class CreateSocialMedia(
    val channel: Channel?,
    val error: CreateSocialMediaError?,
  ) {
    override fun toString(): String = "CreateSocialMedia(channel=$channel, error=$error)"
  }

  /**
   * Keeps __typename next to the fragment data, so the type name of the returned channel object
   * stays available beside its id, name, title and url entries.
   */
  data class Channel(
    val __typename: String,
    val socialMediasFragment: SocialMediasFragment,
  ) {
    override fun toString(): String = "Channel(__typename=$__typename, socialMediasFragment=$socialMediasFragment)"
  }
}
