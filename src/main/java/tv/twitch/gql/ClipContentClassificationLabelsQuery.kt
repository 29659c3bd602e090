/*
 * Describes a GraphQL query that fetches a clip's content classification labels and its label
 * policy properties, looked up by slug. The variables adapter writes clipSlugId as the $clipSlugId
 * variable. The reply decodes into Data holding an optional Clip whose two fields each wrap
 * fragment data. Each wrapper keeps the server's __typename next to a fragment object imported
 * from GuestStarUserDetailsFragmentImpl_ResponseAdapter, so label fields are read through that
 * fragment rather than directly. Equality, hashing and toString depend on clipSlugId alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClipContentClassificationLabelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipContentClassificationLabelsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.selections.ClipContentClassificationLabelsQuerySelections
import java.io.IOException

public class ClipContentClassificationLabelsQuery(
  public val clipSlugId: String,
) : Query<ClipContentClassificationLabelsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("RemoveExplicitTypeArguments", "UNNECESSARY_TYPE_SPECIFICATION")
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClipContentClassificationLabelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() turns the Data adapter into an object adapter, so the response's data object maps onto
   * Data.
   */
  public override fun adapter(): Adapter<Data> =
      ClipContentClassificationLabelsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ClipContentClassificationLabelsQuerySelections.__root).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClipContentClassificationLabelsQuery) return false

    // Only the slug is compared, so two queries for the same clip count as equal keys, in step
    // with hashCode.
    return clipSlugId == other.clipSlugId
  }

  public override fun hashCode(): Int = clipSlugId.hashCode()

  public override fun toString(): String =
      "ClipContentClassificationLabelsQuery(clipSlugId=$clipSlugId)"

  public companion object {
    public const val OPERATION_ID: String =
        "644b11c13cab83a59100869eac63e48239d31daa7c9d47efd736560e0a9aefb2"

    /**
     * Both fragment definitions follow the query so the server can expand the two spreads. A label
     * yields id, localizedName, description, isEnabled, offsetSeconds, isLocked, lockedUntil and
     * isSelectable. Policy properties yield sign-post and content-gate settings, each with its own
     * list of labels.
     */
    public val OPERATION_DOCUMENT: String =
        "query ClipContentClassificationLabelsQuery(\$clipSlugId: ID!) { clip(slug: \$clipSlugId) { contentClassificationLabels { __typename ...ContentClassificationLabelFragment } contentClassificationLabelPolicyProperties { __typename ...ContentClassificationLabelPolicyPropertiesFragment } } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }  fragment ContentClassificationLabelPolicyPropertiesFragment on ContentClassificationLabelPolicyProperties { signPostProperties { signPost contentClassificationLabels } contentGateProperties { contentGate contentClassificationLabels } }"

    public const val OPERATION_NAME: String = "ClipContentClassificationLabelsQuery"
  }

  public data class Data(
    public val clip: Clip?,
  ) : Query.Data

  /**
   * Both fields are nullable, and a null label list is distinct from an empty one, so a clip with
   * no label data still decodes.
   */
  public data class Clip(
    public val contentClassificationLabels: List<ContentClassificationLabel>?,
    public val contentClassificationLabelPolicyProperties: ContentClassificationLabelPolicyProperties?,
  )

  /**
   * __typename is held because the selection requests it alongside the fragment spread.
   */
  public data class ContentClassificationLabel(
    public val __typename: String,
    public val contentClassificationLabelFragment: ContentClassificationLabelFragment,
  )

  /**
   * The fragment groups signPostProperties and contentGateProperties, each pairing a setting with
   * the labels it covers.
   */
  public data class ContentClassificationLabelPolicyProperties(
    public val __typename: String,
    public val contentClassificationLabelPolicyPropertiesFragment:
        ContentClassificationLabelPolicyPropertiesFragment,
  )
}
