/*
 * Apollo mutation object. serializeVariables writes deleteSocialMediaInput, the client sends
 * document() or id(), and adapter() parses the reply into Data, whose channel fields come through
 * SocialMediasFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeleteSocialLinkMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteSocialLinkMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.selections.DeleteSocialLinkMutationSelections
import tv.twitch.gql.type.DeleteSocialMediaInput

/**
 * Deletes one social link of a channel and reads back the channel's remaining links through
 * SocialMediasFragment. The Kotlin argument deleteSocialMediaInput travels as the document's input
 * variable.
 */
data class DeleteSocialLinkMutation(
  val deleteSocialMediaInput: DeleteSocialMediaInput,
) : Mutation<DeleteSocialLinkMutation.Data> {
  /**
   * Both deleteSocialMedia and its channel may be null, so the remaining links are reachable only
   * when both are present.
   */
  data class Data(
    val deleteSocialMedia: DeleteSocialMedia?,
  ) : Mutation.Data

  data class DeleteSocialMedia(
    val channel: Channel?,
  )

  /**
   * The __typename sits beside the fragment's fields. socialMediasFragment reuses a fragment type
   * shared with other operations rather than a class of its own.
   */
  data class Channel(
    val __typename: String,
    val socialMediasFragment: SocialMediasFragment,
  )

  companion object {
    /**
     * The fragment definition follows the operation in one string. Each link selects id, name,
     * title and url, and ${'$'} writes literal dollar signs.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteSocialLink(${'$'}input: DeleteSocialMediaInput!) { deleteSocialMedia(input: ${'$'}input) { channel { __typename ...SocialMediasFragment } } }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "0d5d18482c484c4e50a2930545687f8244a215a4b4c7145a593af458ecdee3fd"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * DeleteSocialLink, matching the operation name in the document rather than the class name.
   */
  override fun name(): String = "DeleteSocialLink"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(DeleteSocialLinkMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteSocialLinkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      DeleteSocialLinkMutation_ResponseAdapter.Data.obj()

}
