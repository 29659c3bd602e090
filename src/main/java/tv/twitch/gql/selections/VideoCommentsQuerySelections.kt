/*
 * Describes a paged comment query for one video as Apollo compiled selections. The path runs from
 * video to the comments connection to edges, and each edge carries a cursor and a comment node
 * whose fields come from a shared fragment. The comments field takes two arguments, after and
 * contentOffsetSeconds, each bound to the operation variable of the same name.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.VideoCommentChommentModelFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoComment
import tv.twitch.gql.type.VideoCommentConnection
import tv.twitch.gql.type.VideoCommentEdge

public object VideoCommentsQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoComment",
      possibleTypes = listOf("VideoComment")
    ).selections(VideoCommentChommentModelFragmentSelections.__root).build()
  )

  /**
   * Both cursor and node are nullable, so an edge may arrive without either one.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = VideoComment.type
    ).selections(__node).build()
  )

  /**
   * Neither the edges list nor its element type is marked notNull, so the whole list and any
   * single entry may be null.
   */
  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = VideoCommentEdge.type.list()
    ).selections(__edges).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "comments",
      type = VideoCommentConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "contentOffsetSeconds",
        value = CompiledVariable("contentOffsetSeconds")
      ).build()
    )).selections(__comments).build()
  )

  /**
   * The id argument reads the operation variable vodId. The argument and variable names differ, so
   * renaming either side on its own breaks the binding.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("vodId")
      ).build()
    )).selections(__video).build()
  )
}
