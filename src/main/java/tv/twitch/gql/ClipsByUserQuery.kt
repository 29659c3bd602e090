/*
 * Defines a GraphQL operation for the Apollo client that fetches one page of clips for a user. The
 * name variable is bound to user(login:), so it matches a login. Apollo serializes the constructor
 * values with the variables adapter and maps the JSON reply through the response adapter into
 * Data, User, Clips, Edge and Node. Paging works through the document binding limit to
 * clips(first:) and cursor to clips(after:). Each returned edge cursor can be fed back as cursor
 * for the next page.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClipsByUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipsByUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.ClipsByUserQuerySelections
import tv.twitch.gql.type.UserClipsInput

/**
 * Optional.Absent variables are omitted from the request. An absent includeClipIsFeatured takes
 * the document default of false, and the clip's isFeatured field is then not requested.
 */
data class ClipsByUserQuery(
  val name: Optional<String?> = Optional.Absent,
  val input: Optional<UserClipsInput?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
  val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent,
) : Query<ClipsByUserQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send with or instead of the document text.
   */
  override fun id(): String = "bd32d296575a775284d0b8e83b9784f9a3e37dc2fe1c8034f37dcbfff93f62d2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ClipsByUserQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
      .selections(ClipsByUserQuerySelections.__root)
      .build()

  override fun adapter(): Adapter<Data> = ClipsByUserQuery_ResponseAdapter.Data.obj()

  /**
   * Delegates to the variables adapter, which writes this instance's variables into the JSON
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      ClipsByUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * User, clips, the edge list and each edge are all nullable, so an unknown login or a missing
   * page surfaces as null, which callers must check.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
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
        "query ClipsByUserQuery(\$name: String, \$input: UserClipsInput, \$limit: Int, \$cursor: Cursor, \$includeClipIsFeatured: Boolean = false ) { user(login: \$name) { clips(first: \$limit, after: \$cursor, criteria: \$input) { edges { cursor node { __typename ...ClipModelFragment } } } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
