/*
 * Builds the compiled selections for deleteClips in three levels: the root field, the payload's
 * clips list, and each clip's id and slug. Each inner list is declared before the list that reads
 * it, since object properties initialize top to bottom and a later one would still be null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.DeleteClipsPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

object DeleteClipsMutationSelections {
  private val __clips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * list().notNull() yields [Clip]!, so the list itself is never null, but any entry in it may be
   * null.
   */
  private val __deleteClips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clips",
      type = Clip.type.list().notNull()
    )
    .selections(__clips)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteClips",
      type = DeleteClipsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteClips)
    .build()
  )
}
