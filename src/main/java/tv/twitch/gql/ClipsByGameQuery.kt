/*
 * Defines a GraphQL operation for the Apollo client that fetches one page of clips for a game
 * looked up by name. Apollo writes the five constructor values through the variables adapter,
 * sends the document text or its identifier, and reads the response through the response adapter
 * into the nested Data, Game, Clips, Edge and Node classes. The document binds limit to
 * clips(first:) and cursor to clips(after:), so an Edge cursor passed back as cursor requests the
 * following page.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClipsByGameQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipsByGameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.ClipsByGameQuerySelections
import tv.twitch.gql.type.GameClipsInput

data class ClipsByGameQuery(
  val name: Optional<String?> = Optional.Absent,
  val input: Optional<GameClipsInput?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
  val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent,
) : Query<ClipsByGameQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send with or instead of the document text.
   */
  override fun id(): String = "23bdc4fdad052bfc7086984eb791e041c679ad5137b58c8076efd274b7f9f349"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ClipsByGameQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
      .selections(ClipsByGameQuerySelections.__root)
      .build()

  override fun adapter(): Adapter<Data> = ClipsByGameQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      ClipsByGameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Every level from game down to each edge is nullable, so an unmatched game name or a missing
   * edge shows up as null, which callers must check.
   */
  data class Data(
    val game: Game?,
  ) : Query.Data

  data class Game(
    val clips: Clips?,
  )

  data class Clips(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val cursor: String?,
    val node: Node?,
  )

  /**
   * Holds the concrete GraphQL type name together with the fields selected by ClipModelFragment
   * for that clip.
   */
  data class Node(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "query ClipsByGameQuery(\$name: String, \$input: GameClipsInput, \$limit: Int, \$cursor: Cursor, \$includeClipIsFeatured: Boolean = false ) { game(name: \$name) { clips(first: \$limit, after: \$cursor, criteria: \$input) { edges { cursor node { __typename ...ClipModelFragment } } } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
