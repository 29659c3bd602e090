/*
 * Apollo mutation object with two ID variables, campaignID and channelID, which serializeVariables
 * writes. The document builds the input object inline from them, so no typed input class is used.
 * The client sends document() or id(), and adapter() parses the reply into Data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PermanentlyDismissDropMutation_ResponseAdapter
import tv.twitch.gql.adapter.PermanentlyDismissDropMutation_VariablesAdapter
import tv.twitch.gql.selections.PermanentlyDismissDropMutationSelections

/**
 * Hides a drop campaign's community highlight in a channel for good; reads back whether it is now
 * hidden.
 */
data class PermanentlyDismissDropMutation(
  val campaignID: String,
  val channelID: String,
) : Mutation<PermanentlyDismissDropMutation.Data> {
  data class Data(
    val setDropsCommunityHighlightToHidden: SetDropsCommunityHighlightToHidden?,
  ) : Mutation.Data

  /**
   * isHidden is nullable, and the whole payload may be null too, so only true confirms that the
   * highlight is hidden.
   */
  data class SetDropsCommunityHighlightToHidden(
    val isHidden: Boolean?,
  )

  companion object {
    /**
     * ${'$'} writes literal dollar signs. Both variables are non-null IDs placed into one inline
     * input object.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PermanentlyDismissDropMutation(${'$'}campaignID: ID!, ${'$'}channelID: ID!) { setDropsCommunityHighlightToHidden(input: { campaignID: ${'$'}campaignID channelID: ${'$'}channelID } ) { isHidden } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "0ed5b8a5ff429eca7083b327733cc4ae4ad32a9e23f75f00fcc1665557442257"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name in the document.
   */
  override fun name(): String = "PermanentlyDismissDropMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(PermanentlyDismissDropMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PermanentlyDismissDropMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      PermanentlyDismissDropMutation_ResponseAdapter.Data.obj()

}
