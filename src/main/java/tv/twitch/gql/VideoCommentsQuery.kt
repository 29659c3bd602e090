/*
 * Describes one Apollo GraphQL query that fetches a VOD's comments, paged either by an opaque
 * cursor or by a playback offset in seconds. Apollo calls id(), document() and
 * serializeVariables() to build the request from the three constructor values. It then uses
 * adapter() to parse the JSON into the nested Data, Video, Comments, Edge and Node classes. Each
 * Node carries the VideoCommentChommentModelFragment fields, and an Edge's cursor can be passed
 * back as after to ask for the next page. Every class holds only vals and compares by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.VideoCommentsQuery_ResponseAdapter
import tv.twitch.gql.adapter.VideoCommentsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment
import tv.twitch.gql.selections.VideoCommentsQuerySelections

/**
 * Queries the comment replay data of a VOD, paged by cursor or by content offset.
 */
 class VideoCommentsQuery(
   val vodId: String,
   val after: Optional<String?>,
   val contentOffsetSeconds: Optional<Int?>
) : Query<VideoCommentsQuery.Data> {
  /**
   * Fixed identifier that Apollo sends to name this operation, for example for persisted queries;
   * it belongs to the exact text of OPERATION_DOCUMENT, so it must be kept in step with that text.
   */
  override fun id(): String =
      "81ce27a2633e066398ca7d05e92acdc364d90726587a2bbdeed8d6f1b38144af"

  override fun name(): String = "VideoCommentsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = VideoCommentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
      .selections(VideoCommentsQuerySelections.__root).build()

  /**
   * Writes vodId, after and contentOffsetSeconds as the request's JSON variables, handing the
   * whole query object to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VideoCommentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The Optional wrappers are compared as well as their contents, so a query built with
   * Optional.Absent for after is not equal to one built with Optional.Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoCommentsQuery) return false
    if (vodId != other.vodId) return false
    if (after != other.after) return false
    if (contentOffsetSeconds != other.contentOffsetSeconds) return false
    return true
  }

  /**
   * Combines the fields with the usual 31 multiplier so that equal queries get equal hashes; for
   * example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = vodId.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + contentOffsetSeconds.hashCode()
    return result
  }

  override fun toString(): String =
      "VideoCommentsQuery(vodId=$vodId, after=$after, contentOffsetSeconds=$contentOffsetSeconds)"

  /**
   * Root of the parsed response; video is null whenever the response carries null for that field.
   */
  class Data(
    val video: Video?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (video != other.video) return false
      return true
    }

    /**
     * Calling hashCode() on a null video uses Kotlin's extension on Any?, which returns 0 instead
     * of throwing; the same holds for the other nullable fields below.
     */
    override fun hashCode(): Int  = video.hashCode()
    override fun toString(): String = "Data(video=$video)"
  }

  class Video(
    val comments: Comments?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false
      if (comments != other.comments) return false
      return true
    }

    override fun hashCode(): Int  = comments.hashCode()
    override fun toString(): String = "Video(comments=$comments)"
  }

  /**
   * Both the list and each of its elements may be null, so a reader has to handle a missing list
   * and also skip null edges.
   */
  class Comments(
    val edges: List<Edge?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comments) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int  = edges.hashCode()
    override fun toString(): String = "Comments(edges=$edges)"
  }

  /**
   * cursor marks this comment's place in the connection, and sending it as after requests the
   * comments that follow it.
   */
  class Edge(
    val cursor: String?,
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (cursor != other.cursor) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
  }

  /**
   * __typename is non-null because the document selects it next to the fragment spread. The
   * comment's own fields live in the fragment object, not on Node.
   */
  class Node(
    val __typename: String,
    val videoCommentChommentModelFragment: VideoCommentChommentModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (videoCommentChommentModelFragment != other.videoCommentChommentModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + videoCommentChommentModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Node(__typename=$__typename, videoCommentChommentModelFragment=$videoCommentChommentModelFragment)"
  }

  companion object {
    /**
     * A getter that returns the same literal on every access. $vodId is declared ID! and so is
     * required, while $after and $contentOffsetSeconds are nullable, which matches the Optional
     * constructor parameters. Any field added here is parsed only if the response adapter and the
     * selections change with it.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query VideoCommentsQuery(\$vodId: ID!, \$after: Cursor, \$contentOffsetSeconds: Int) { video(id: \$vodId) { comments(after: \$after, contentOffsetSeconds: \$contentOffsetSeconds) { edges { cursor node { __typename ...VideoCommentChommentModelFragment } } } } }  fragment VideoCommentChommentModelFragment on VideoComment { commenter { id displayName login } contentOffsetSeconds createdAt id message { fragments { emote { from emoteID to } text } userBadges { setID version } userColor } video { id owner { id } } }"
  }
}
