/*
 * Fetches the content classification labels of one VOD and the policy properties that go with
 * them. The call sequence matches the other queries: variables are written from vodId, the
 * operation is sent, and the response adapter decodes the reply into Data → Video. Each label and
 * the policy object keep their __typename next to a fragment object. Callers therefore read the
 * actual label fields, such as id, localizedName, offsetSeconds or lockedUntil, through
 * ContentClassificationLabelFragment and ContentClassificationLabelPolicyPropertiesFragment rather
 * than on these wrappers.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VodContentClassificationLabelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.VodContentClassificationLabelsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.selections.VodContentClassificationLabelsQuerySelections

/**
 * vodId is the only variable and maps to the non-null $vodId of type ID!.
 */
data class VodContentClassificationLabelsQuery(
  val vodId: String,
) : Query<VodContentClassificationLabelsQuery.Data> {
  override fun id(): String = "b99b27d4fef1e97777b45a647f071984809f193b4dfe11b944def87d1987dd38"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "VodContentClassificationLabelsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VodContentClassificationLabelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VodContentClassificationLabelsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(VodContentClassificationLabelsQuerySelections.__root)
    .build()

  /**
   * video is null when the server returns no video for the id.
   */
  data class Data(val video: Video?) : Query.Data

  /**
   * Both fields are nullable, so a null list (field absent or null) must be handled separately
   * from an empty list.
   */
  data class Video(
    val contentClassificationLabels: List<ContentClassificationLabel>?,
    val contentClassificationLabelPolicyProperties: ContentClassificationLabelPolicyProperties?,
  )

  /**
   * __typename is requested beside each fragment spread in the document, so it is stored here; the
   * fragment data itself is decoded by the adapter imported from
   * GuestStarUserDetailsFragmentImpl_ResponseAdapter.
   */
  data class ContentClassificationLabel(
    val __typename: String,
    val contentClassificationLabelFragment: ContentClassificationLabelFragment,
  )

  /**
   * Holds the signPost and contentGate groups, each with its own contentClassificationLabels,
   * inside the fragment object.
   */
  data class ContentClassificationLabelPolicyProperties(
    val __typename: String,
    val contentClassificationLabelPolicyPropertiesFragment: ContentClassificationLabelPolicyPropertiesFragment,
  )

  companion object {
    /**
     * Both fragment definitions are appended after the query body; under GraphQL validation a
     * spread naming a fragment not defined in the document is rejected, so renaming one side
     * requires renaming the other.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query VodContentClassificationLabelsQuery(${'$'}vodId: ID!) { video(id: ${'$'}vodId) { contentClassificationLabels { __typename ...ContentClassificationLabelFragment } contentClassificationLabelPolicyProperties { __typename ...ContentClassificationLabelPolicyPropertiesFragment } } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }  fragment ContentClassificationLabelPolicyPropertiesFragment on ContentClassificationLabelPolicyProperties { signPostProperties { signPost contentClassificationLabels } contentGateProperties { contentGate contentClassificationLabels } }"
  }
}
