/*
 * Compiled selections for deleteVideoComment, returning the deleted comment's non-null id inside a
 * non-null comment field of the payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteVideoCommentPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.VideoComment

object DeleteVideoCommentMutationSelections {
  private val __comment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __deleteVideoComment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "comment",
      type = VideoComment.type.notNull()
    )
    .selections(__comment)
    .build()
  )

  /**
   * Unlike the other delete mutations in these files, the root takes a commentID argument directly
   * instead of an input object, bound to the operation variable of the same name, so the caller
   * passes a plain ID.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteVideoComment",
      type = DeleteVideoCommentPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "commentID",
        value = CompiledVariable("commentID")
      ).build()
    ))
    .selections(__deleteVideoComment)
    .build()
  )
}
