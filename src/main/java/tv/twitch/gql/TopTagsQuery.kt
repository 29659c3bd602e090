/*
 * Defines a query with one optional variable. Optional separates a limit that is left out (Absent,
 * the default) from one that is given, and because the type is Int?, a given value may itself be
 * null. Each returned tag keeps its __typename next to the fields of TagModelFragment, and the
 * document carries that fragment's definition after the operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TopTagsQuery_ResponseAdapter
import tv.twitch.gql.adapter.TopTagsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.TopTagsQuerySelections

/**
 * Fetches the top stream tags across all categories; when limit is absent the server's default
 * count applies.
 */
data class TopTagsQuery(
  val limit: Optional<Int?> = Optional.Absent,
) : Query<TopTagsQuery.Data> {
  data class Data(
    val topTags: List<TopTag>?,
  ) : Query.Data

  /**
   * tagModelFragment holds the id, localizedName, tagName and other fields that the fragment
   * selects.
   */
  data class TopTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  companion object {
    /**
     * The fragment definition must travel with the operation because the selection spreads it;
     * without it, the document refers to an undefined fragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TopTagsQuery(${'$'}limit: Int) { topTags(limit: ${'$'}limit) { __typename ...TagModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "0c9e0552d384e27619039ad595035b0e035c279223a5067d679e5e5f3828e315"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "TopTagsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(TopTagsQuerySelections.__root).build()

  /**
   * Hands this instance, including the Optional limit, to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      TopTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      TopTagsQuery_ResponseAdapter.Data.obj()

}
