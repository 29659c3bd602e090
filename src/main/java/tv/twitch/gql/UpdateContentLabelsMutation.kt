/*
 * Describes one GraphQL request that sets content classification labels and updates broadcast
 * settings in a single round trip, along with the typed shape of its reply. Apollo calls
 * serializeVariables to write both inputs as JSON variables and sends document() or id(). It then
 * parses the reply into Data with the adapter from adapter(), guided by the selection tree from
 * rootField(). The two input objects are the only state, and equality, hashing and toString all
 * depend on them.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateContentLabelsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateContentLabelsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
import tv.twitch.gql.selections.UpdateContentLabelsMutationSelections
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode
import tv.twitch.gql.type.SetContentClassificationLabelsInput
import tv.twitch.gql.type.UpdateBroadcastSettingsInput

class UpdateContentLabelsMutation(
    val contentLabelsInput: SetContentClassificationLabelsInput,
    val broadcastInput: UpdateBroadcastSettingsInput,
) : Mutation<UpdateContentLabelsMutation.Data> {

  override fun adapter(): Adapter<Data> = UpdateContentLabelsMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Value equality over both inputs: two separate instances built from equal inputs compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is UpdateContentLabelsMutation) return false

    if (contentLabelsInput != other.contentLabelsInput) return false
    if (broadcastInput != other.broadcastInput) return false

    return true
  }

  /**
   * Combines the two input hashes as 31 * hash(contentLabelsInput) + hash(broadcastInput), so
   * mutations that are equal under equals also hash alike.
   */
  override fun hashCode(): Int {
    var result = contentLabelsInput.hashCode()
    result = 31 * result + broadcastInput.hashCode()
    return result
  }

  /**
   * Fixed identifier for this operation, which Apollo can send in place of the full document text.
   */
  override fun id(): String {
    return "1196577afc95bd8023a80055c0b7c9eb7e139333e145ddcda21c155287d04231"
  }

  override fun name(): String {
    return "UpdateContentLabelsMutation"
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateContentLabelsMutationSelections.__root).build()
  }

  /**
   * Passes this whole object to the generated variables adapter, which writes the request
   * variables; any IOException from the writer reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateContentLabelsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "UpdateContentLabelsMutation(contentLabelsInput=$contentLabelsInput, broadcastInput=$broadcastInput)"

  companion object {
    /**
     * In a raw string, ${"$"} yields a literal dollar before each variable name, and the getter
     * rebuilds the string on every read. The request runs both root mutations and appends the
     * fragment used for the broadcast settings payload.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation UpdateContentLabelsMutation(${"$"}contentLabelsInput: SetContentClassificationLabelsInput!, ${"$"}broadcastInput: UpdateBroadcastSettingsInput!) { setContentClassificationLabels(input: ${"$"}contentLabelsInput) { error { code message } } updateBroadcastSettings(input: ${"$"}broadcastInput) { __typename ...UpdateBroadcastSettingsFragment } }  fragment UpdateBroadcastSettingsFragment on UpdateBroadcastSettingsPayload { broadcastSettings { title game { name } } error }"""
  }

  /**
   * Both root results are nullable, so either one can be missing from the reply without the other.
   */
  data class Data(
    val setContentClassificationLabels: SetContentClassificationLabels?,
    val updateBroadcastSettings: UpdateBroadcastSettings?,
  ) : Mutation.Data

  /**
   * Keeps __typename alongside the fragment data read from the updateBroadcastSettings payload.
   */
  data class UpdateBroadcastSettings(
    val __typename: String,
    val updateBroadcastSettingsFragment: UpdateBroadcastSettingsFragment,
  )

  data class SetContentClassificationLabels(
    val error: Error?,
  )

  /**
   * A present Error always has a non-null code and message; absence of an error is expressed by
   * the nullable error field above.
   */
  data class Error(
    val code: SetContentClassificationLabelsErrorCode,
    val message: String,
  )
}
