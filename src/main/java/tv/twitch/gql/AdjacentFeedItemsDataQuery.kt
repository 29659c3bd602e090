/*
 * Describes one GraphQL query that takes a clip slug and fetches the clip's content classification
 * labels and whether its game is mature. Apollo writes clipSlug through the variables adapter and
 * reads the reply into Data, Clip, ContentClassificationLabel and Game. Label fields come from
 * ContentClassificationLabelFragment, whose definition follows the query inside OPERATION_DOCUMENT
 * so the server can resolve the spread.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AdjacentFeedItemsDataQuery_ResponseAdapter.Data as AdjacentFeedItemsDataQueryResponseData
import tv.twitch.gql.adapter.AdjacentFeedItemsDataQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.selections.AdjacentFeedItemsDataQuerySelections

data class AdjacentFeedItemsDataQuery(
  val clipSlug: String,
) : Query<AdjacentFeedItemsDataQuery.Data> {
  override fun id(): String = "3a4a31f56439f0db6afe3eb56d043223ac8d2ec84c88236673caa55bb8ce74ef"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AdjacentFeedItemsDataQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AdjacentFeedItemsDataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AdjacentFeedItemsDataQueryResponseData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(AdjacentFeedItemsDataQuerySelections.__root).build()

  data class Data(
    val clip: Clip?,
  ) : Query.Data

  /**
   * Both fields are nullable, so a null list differs from an empty one, and a null game leaves
   * isMature unknown.
   */
  data class Clip(
    val contentClassificationLabels: List<ContentClassificationLabel>?,
    val game: Game?,
  )

  /**
   * The fragment is spread inline and has no key of its own, so contentClassificationLabelFragment
   * is read from the same JSON object as __typename.
   */
  data class ContentClassificationLabel(
    val __typename: String,
    val contentClassificationLabelFragment: ContentClassificationLabelFragment,
  )

  data class Game(
    val isMature: Boolean,
  )

  companion object {
    val OPERATION_DOCUMENT: String = """
      |query AdjacentFeedItemsDataQuery(${'$'}clipSlug: ID!) { clip(slug: ${'$'}clipSlug) { contentClassificationLabels { __typename ...ContentClassificationLabelFragment } game { isMature } } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }
      """.trimMargin()
  }
}
