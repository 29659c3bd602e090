/*
 * Describes a GraphQL query for the content classification labels and label policy properties on a
 * user's stream, looked up by an optional channel ID. Apollo writes channelId through the
 * variables adapter, sends the operation text or its id, and parses the reply through the response
 * adapter into the nested Data, User and Stream classes. Each level of that tree is nullable, so
 * callers must handle a null user, stream, label list or policy object.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.LiveContentClassificationLabelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.LiveContentClassificationLabelsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.selections.LiveContentClassificationLabelsQuerySelections

data class LiveContentClassificationLabelsQuery(
  val channelId: Optional<String?> = Optional.Absent,
) : Query<LiveContentClassificationLabelsQuery.Data> {
  override fun id(): String = "da8859881e88dcf982931063713519d27b8c419244fb05b5ceb7845e911b0a39"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LiveContentClassificationLabelsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiveContentClassificationLabelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      LiveContentClassificationLabelsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
      .selections(LiveContentClassificationLabelsQuerySelections.__root)
      .build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val stream: Stream?,
  )

  data class Stream(
    val contentClassificationLabels: List<ContentClassificationLabel>?,
    val contentClassificationLabelPolicyProperties: ContentClassificationLabelPolicyProperties?,
  )

  /**
   * Holds __typename beside the fragment data because the document selects __typename before
   * spreading ContentClassificationLabelFragment; the label fields such as id, localizedName,
   * offsetSeconds and the lock state live in the fragment type.
   */
  data class ContentClassificationLabel(
    val __typename: String,
    val contentClassificationLabelFragment: ContentClassificationLabelFragment,
  )

  /**
   * Same wrapping as for labels: the sign-post and content-gate properties, each with their own
   * label list, are read through the fragment object.
   */
  data class ContentClassificationLabelPolicyProperties(
    val __typename: String,
    val contentClassificationLabelPolicyPropertiesFragment: ContentClassificationLabelPolicyPropertiesFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query LiveContentClassificationLabelsQuery(\$channelId: ID) { user(id: \$channelId) { stream { contentClassificationLabels { __typename ...ContentClassificationLabelFragment } contentClassificationLabelPolicyProperties { __typename ...ContentClassificationLabelPolicyPropertiesFragment } } } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }  fragment ContentClassificationLabelPolicyPropertiesFragment on ContentClassificationLabelPolicyProperties { signPostProperties { signPost contentClassificationLabels } contentGateProperties { contentGate contentClassificationLabels } }"
  }
}
