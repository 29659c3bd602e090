/*
 * Defines a GraphQL query that fetches the current reactions for a list of content keys and parses
 * the reply into nested data classes. The query object holds the keys, and serializeVariables
 * passes them to the variables adapter. adapter() turns the JSON reply into Data through the
 * response adapter. rootField() gives the same selection tree in compiled form. The reply holds a
 * reactions list and an error, and either one may be null. Each reaction carries its __typename
 * plus the fields of CurrentReactionByContentKeyFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CurrentReactionsByContentKeysQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentReactionsByContentKeysQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentReactionByContentKeyFragment
import tv.twitch.gql.selections.CurrentReactionsByContentKeysQuerySelections
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.ReactionsContentKey

/**
 * The keys are the only variable, and the document declares them as a non-null list of non-null
 * keys. Because this is a data class, two queries with equal key lists compare and hash as equal.
 */
public data class CurrentReactionsByContentKeysQuery(
  public val contentKeys: List<ReactionsContentKey>,
) : Query<CurrentReactionsByContentKeysQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "currentReactionsByContentKeys"

  public override fun adapter(): Adapter<Data> = CurrentReactionsByContentKeysQuery_ResponseAdapter.Data.obj()

  /**
   * Returns a fixed hash string that identifies this operation, so it has to stay in step with
   * OPERATION_DOCUMENT.
   */
  public override fun id(): String = "d03db1cfc292277791ff532678dc208ed8583a2f00e4ec451bbf16f5ddb63726"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CurrentReactionsByContentKeysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Builds a root field named "data" of the schema's Query type from the generated selections,
   * mirroring the text in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CurrentReactionsByContentKeysQuerySelections.__root).build()

  public data class Data(
    /**
     * Retrieve reactions for multiple content keys
     */
    public val currentReactionsByContentKeys: CurrentReactionsByContentKeys?,
  ) : Query.Data

  public data class CurrentReactionsByContentKeys(
    public val reactions: List<Reaction>?,
    /**
     * The error encountered while retrieving reactions for the given content key
     */
    public val error: Error?,
  )

  public data class Error(
    public val code: ReactionByContentKeyErrorCode,
  )

  /**
   * __typename is kept next to the fragment because the fragment's fields are held in a nested
   * object rather than copied onto this class.
   */
  public data class Reaction(
    public val __typename: String,
    public val currentReactionByContentKeyFragment: CurrentReactionByContentKeyFragment,
  )

  public companion object {
    /**
     * The getter rebuilds the string on each read. Every fragment that is reached by a spread is
     * defined here: CurrentReactionByContentKeyFragment, then ReactionAssetMetadataFragment, then
     * ReactionAssetFragment, then EmoteFragment. GraphQL rejects a spread of a fragment that the
     * document does not define.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query currentReactionsByContentKeys(\$contentKeys: [ReactionsContentKey!]!) { currentReactionsByContentKeys(contentKeys: \$contentKeys) { reactions { __typename ...CurrentReactionByContentKeyFragment } error { code } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment ReactionAssetFragment on ReactionAsset { __typename ... on Emote { __typename ...EmoteFragment } }  fragment ReactionAssetMetadataFragment on ReactionAssetMetadata { asset { __typename ...ReactionAssetFragment } type }  fragment CurrentReactionByContentKeyFragment on CurrentReactionByContentKey { id type reaction { __typename ...ReactionAssetMetadataFragment } }"
  }
}
