/*
 * Describes a paginated GraphQL query that fetches the reactions for one content key, with each
 * reacting viewer's name and profile image, paging info and an optional error code. The caller
 * builds it from a ReactionsByContentKeyInput, which serializeVariables hands to the variables
 * adapter as $input. The response adapter parses the reply into Data, whose ReactionsByContentKey
 * holds the Edge, Node, Viewer, Reaction, PageInfo and Error objects. Equality and hashing depend
 * only on input, so two queries with equal inputs count as the same operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ReactionsByContentKeyQuery_ResponseAdapter.Data as ReactionsByContentKeyQueryDataAdapter
import tv.twitch.gql.adapter.ReactionsByContentKeyQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment
import tv.twitch.gql.selections.ReactionsByContentKeyQuerySelections
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.ReactionType
import tv.twitch.gql.type.ReactionsByContentKeyInput

class ReactionsByContentKeyQuery(
  val input: ReactionsByContentKeyInput
) : Query<ReactionsByContentKeyQuery.Data> {
  override fun id(): String = "a64e9680f6645f14ec4a25bafa7659b5aa5ca89a474cf9fd778b09b7a1a62adb"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the lowercase operation name declared in OPERATION_DOCUMENT.
   */
  override fun name(): String = "reactionsByContentKey"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the input property as the variable that OPERATION_DOCUMENT declares as $input, so the
    // property and the document must stay in step.
    ReactionsByContentKeyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return ReactionsByContentKeyQueryDataAdapter.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
      .selections(selections = ReactionsByContentKeyQuerySelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReactionsByContentKeyQuery) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String {
    return "ReactionsByContentKeyQuery(input=$input)"
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query reactionsByContentKey(\$input: ReactionsByContentKeyInput!) { reactionsByContentKey(input: \$input) { edges { cursor node { viewer { profileImageURL(width: 300) displayName } reaction { __typename ...ReactionAssetMetadataFragment type } } } pageInfo { hasNextPage endCursor } error { code } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment ReactionAssetFragment on ReactionAsset { __typename ... on Emote { __typename ...EmoteFragment } }  fragment ReactionAssetMetadataFragment on ReactionAssetMetadata { asset { __typename ...ReactionAssetFragment } type }"
  }

  data class Data(
    val reactionsByContentKey: ReactionsByContentKey?
  ): Query.Data

  data class ReactionsByContentKey(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
    val error: Error?
  )

  data class Edge(
    val cursor: String,
    val node: Node
  )

  data class Node(
    val viewer: Viewer,
    val reaction: Reaction
  )

  data class Viewer(
    val profileImageURL: String?,
    val displayName: String
  )

  /**
   * reactionAssetMetadataFragment holds the fields selected through the
   * ReactionAssetMetadataFragment spread. __typename records the concrete type of the reaction
   * object.
   */
  data class Reaction(
    val __typename: String,
    val type: ReactionType,
    val reactionAssetMetadataFragment: ReactionAssetMetadataFragment
  )

  /**
   * hasNextPage tells whether more edges follow this page, and endCursor marks where the page
   * ends. endCursor is nullable.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  data class Error(
    val code: ReactionByContentKeyErrorCode
  )
}
