/*
 * Describes a GraphQL query that fetches the content classification labels of one clip, identified
 * by its slug. The Apollo runtime reads the id, document and root field from it and writes
 * clipSlug through the variables adapter. It then parses the reply with the response adapter into
 * Data, Clip and ContentClassificationLabel. Each label keeps its __typename next to the fields
 * parsed from the fragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetContentLabelsForClipQuery_ResponseAdapter.Data as ResponseAdapterData
import tv.twitch.gql.adapter.GetContentLabelsForClipQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.selections.GetContentLabelsForClipQuerySelections

/**
 * As a data class, two queries are equal and hash alike exactly when their clipSlug values match.
 */
public data class GetContentLabelsForClipQuery(
  public val clipSlug: String,
) : Query<GetContentLabelsForClipQuery.Data> {
  public override fun id(): String = "b3434182d0d48a3de5cc5083789adcafde05d4dad3d12788b385bb427365a68a"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "GetContentLabelsForClip"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetContentLabelsForClipQuerySelections.__root).build()

  public override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which receives this instance and so has clipSlug to
    // write as the $clipSlug variable.
    GetContentLabelsForClipQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val clip: Clip?,
  ) : Query.Data

  /**
   * The list itself may be null, so a null list and an empty list stay distinct, but its entries
   * are never null.
   */
  public data class Clip(
    public val contentClassificationLabels: List<ContentClassificationLabel>?,
  )

  public data class ContentClassificationLabel(
    public val __typename: String,
    public val contentClassificationLabelFragment: ContentClassificationLabelFragment,
  )

  public companion object {
    /**
     * The fragment definition follows the query text, so the document sent is complete on its own.
     * The dollar signs are escaped so that Kotlin does not read them as string templates.
     */
    public val OPERATION_DOCUMENT: String = "query GetContentLabelsForClip(\$clipSlug: ID!) { clip(slug: \$clipSlug) { contentClassificationLabels { __typename ...ContentClassificationLabelFragment } } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }"
  }
}
