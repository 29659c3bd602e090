/*
 * Defines a GraphQL query that takes a list of reaction content keys and returns aggregated
 * reaction totals or an error code. Apollo calls serializeVariables to write contentKeys into the
 * request and adapter() to decode the JSON reply into Data. The nested types of Data mirror the
 * selection set in OPERATION_DOCUMENT, and each Total carries its fields through a fragment type
 * that is parsed by a separate adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AggregateReactionsBreakdownByContentKeysQuery_ResponseAdapter
import tv.twitch.gql.adapter.AggregateReactionsBreakdownByContentKeysQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment
import tv.twitch.gql.selections.AggregateReactionsBreakdownByContentKeysQuerySelections
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeysErrorCode
import tv.twitch.gql.type.ReactionsContentKey

/**
 * As a data class, two instances are equal exactly when their contentKeys lists are equal.
 */
data class AggregateReactionsBreakdownByContentKeysQuery(
  val contentKeys: List<ReactionsContentKey>,
) : Query<AggregateReactionsBreakdownByContentKeysQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "aggregateReactionsBreakdownByContentKeys"

  override fun id(): String =
      "9a3eb562b9be81a0e9bdc10565f2e0e0363a4b15969b223522d47272909bbb2f"

  /**
   * The document declares $contentKeys as [ReactionsContentKey!]!, so the list written here must
   * not be null and must not contain null entries.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AggregateReactionsBreakdownByContentKeysQuery_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      AggregateReactionsBreakdownByContentKeysQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as Query, and it carries the selections that the
   * generated code derived from the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(AggregateReactionsBreakdownByContentKeysQuerySelections.__root)
      .build()

  data class Data(
    val aggregateReactionsBreakdownByContentKeys: AggregateReactionsBreakdownByContentKeys?,
  ) : Query.Data

  /**
   * Both fields are nullable, so a reply can carry totals, an error, or neither; a caller has to
   * check both.
   */
  data class AggregateReactionsBreakdownByContentKeys(
    val totals: List<Total?>?,
    val error: Error?,
  )

  /**
   * __typename is kept next to the fragment so that the fragment's fields can be decoded for the
   * concrete type named in the reply.
   */
  data class Total(
    val __typename: String,
    val aggregateReactionsBreakdownByContentKeyFragment: AggregateReactionsBreakdownByContentKeyFragment,
  )

  data class Error(
    val code: AggregateReactionsBreakdownByContentKeysErrorCode,
  )

  companion object {
    /**
     * The getter rebuilds the string on each read, and ${'$'} produces a literal dollar sign so
     * that Kotlin does not treat $contentKeys as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query aggregateReactionsBreakdownByContentKeys(${'$'}contentKeys: [ReactionsContentKey!]!) { aggregateReactionsBreakdownByContentKeys(contentKeys: ${'$'}contentKeys) { totals { __typename ...AggregateReactionsBreakdownByContentKeyFragment } error { code } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment ReactionAssetFragment on ReactionAsset { __typename ... on Emote { __typename ...EmoteFragment } }  fragment ReactionAssetMetadataFragment on ReactionAssetMetadata { asset { __typename ...ReactionAssetFragment } type }  fragment AggregateReactionsBreakdownByContentKeyFragment on AggregateReactionsBreakdownByContentKey { id type totalCount totalBreakdown { count reaction { __typename ...ReactionAssetMetadataFragment } } }"
  }
}
