/*
 * Describes a GraphQL mutation that sets a content discovery preference from one
 * SetDiscoveryPreferenceInput. The Apollo runtime calls serializeVariables to write that input as
 * JSON. adapter() then decodes the reply into Data, SetDiscoveryPreference, Error and Preference.
 * Preference keeps its __typename next to the fields selected by
 * ContentDiscoveryPreferenceFragment, the same fragment DiscoveryPreferenceQuery reads, so both
 * operations return a preference of one shape.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DiscoveryPreferenceMutation_ResponseAdapter
import tv.twitch.gql.adapter.DiscoveryPreferenceMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment
import tv.twitch.gql.selections.DiscoveryPreferenceMutationSelections
import tv.twitch.gql.type.SetDiscoveryPreferenceErrorCode
import tv.twitch.gql.type.SetDiscoveryPreferenceInput

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST", "UNUSED_VARIABLE")
data class DiscoveryPreferenceMutation(
  val input: SetDiscoveryPreferenceInput
) : Mutation<DiscoveryPreferenceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    DiscoveryPreferenceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      DiscoveryPreferenceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(DiscoveryPreferenceMutationSelections.__root).build()

  data class Data(
    val setDiscoveryPreference: SetDiscoveryPreference?
  ) : Mutation.Data

  /**
   * error and preference are both nullable, so each needs a null check; when error is set it
   * carries only a SetDiscoveryPreferenceErrorCode.
   */
  data class SetDiscoveryPreference(
    val error: Error?,
    val preference: Preference?
  )

  data class Error(
    val code: SetDiscoveryPreferenceErrorCode
  )

  /**
   * __typename is selected explicitly beside the fragment spread, while the fragment's id, options
   * and previewBlur fields are held in contentDiscoveryPreferenceFragment rather than on this
   * class.
   */
  data class Preference(
    val __typename: String,
    val contentDiscoveryPreferenceFragment: ContentDiscoveryPreferenceFragment
  )

  companion object {
    const val OPERATION_ID: String = "89373b42af0ec261b1c5eb9b0f2e71644cd972883d8c918b842b3775831009ef"

    /**
     * The fragment definition follows the mutation in the same string, so that the server can
     * resolve the ...ContentDiscoveryPreferenceFragment spread; a GraphQL document must define
     * every fragment it spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DiscoveryPreferenceMutation(\$input: SetDiscoveryPreferenceInput!) { setDiscoveryPreference(input: \$input) { error { code } preference { __typename ...ContentDiscoveryPreferenceFragment } } }  fragment ContentDiscoveryPreferenceFragment on DiscoveryPreference { id options { type name isBlocked } previewBlur { name isEnabled description } }"

    const val OPERATION_NAME: String = "DiscoveryPreferenceMutation"
  }
}
