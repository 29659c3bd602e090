/*
 * Defines a GraphQL query that asks which reactions are available for one content type.
 * serializeVariables hands the constructor's contentType to the variables adapter, which writes it
 * as $contentType. The JSON reply is read through adapter() into Data, whose nested classes follow
 * the selection set: an optional result that holds an optional list of reactions and an optional
 * error code. rootField links the Query root type to the generated selections, and each reaction
 * keeps its __typename next to the fields of ReactionAssetMetadataFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.AvailableReactionsByContentTypeQuery_ResponseAdapter.Data as AvailableReactionsByContentTypeQueryResponseData
import tv.twitch.gql.adapter.AvailableReactionsByContentTypeQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment
import tv.twitch.gql.selections.AvailableReactionsByContentTypeQuerySelections
import tv.twitch.gql.type.AvailableReactionsByContentTypeErrorCode
import tv.twitch.gql.type.ReactionsContentType

/**
 * contentType is the only variable, and it is non-null here just as ReactionsContentType! is in
 * the document.
 */
public class AvailableReactionsByContentTypeQuery(
  public val contentType: ReactionsContentType,
) : Query<AvailableReactionsByContentTypeQuery.Data> {
  /**
   * Fixed identifier string that is returned as is; editing OPERATION_DOCUMENT does not change it,
   * so the two must be kept in step by hand.
   */
  public override fun id(): String =
      "5518c591adbd14e3074ac5e44b7535f81593a82eca4aa7c6df1b6e7f7877df30"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "availableReactionsByContentType"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Passing this lets the adapter read contentType straight from the query object.
    AvailableReactionsByContentTypeQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter for the whole response.
   */
  public override fun adapter(): Adapter<Data> =
      AvailableReactionsByContentTypeQueryResponseData.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = tv.twitch.gql.type.Query.type
  ).selections(AvailableReactionsByContentTypeQuerySelections.__root).build()

  public data class Data(
    public val availableReactionsByContentType: AvailableReactionsByContentType?,
  ) : Query.Data

  /**
   * reactions and error are both nullable, and nothing here makes exactly one of them present, so
   * callers must check each one.
   */
  public data class AvailableReactionsByContentType(
    public val reactions: List<Reaction>?,
    public val error: Error?,
  )

  /**
   * __typename is non-null because the document asks for it on every reaction.
   */
  public data class Reaction(
    public val __typename: String,
    public val reactionAssetMetadataFragment: ReactionAssetMetadataFragment,
  )

  public data class Error(
    public val code: AvailableReactionsByContentTypeErrorCode,
  )

  public companion object {
    /**
     * ${'$'} gives a literal dollar sign so Kotlin does not read $contentType as a template; each
     * fragment the operation spreads must be defined after it in this same string.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query availableReactionsByContentType(${'$'}contentType: ReactionsContentType!) { availableReactionsByContentType(contentType: ${'$'}contentType) { reactions { __typename ...ReactionAssetMetadataFragment } error { code } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment ReactionAssetFragment on ReactionAsset { __typename ... on Emote { __typename ...EmoteFragment } }  fragment ReactionAssetMetadataFragment on ReactionAssetMetadata { asset { __typename ...ReactionAssetFragment } type }"
  }
}
