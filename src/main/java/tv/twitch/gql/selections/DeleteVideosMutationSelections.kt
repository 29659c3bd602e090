/*
 * Selection set for deleteVideos, which takes an input variable and reads back the id of each
 * video in the payload's videos list.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteVideosPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Video

object DeleteVideosMutationSelections {
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * notNull().list() yields [Video!]: the list itself may be null, but every element present must
   * be a video, the reverse of the [Clip]! shape in DeleteClipsMutationSelections.
   */
  private val __deleteVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videos",
      type = Video.type.notNull().list()
    )
    .selections(__videos)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteVideos",
      type = DeleteVideosPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteVideos)
    .build()
  )
}
