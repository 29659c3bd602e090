/*
 * Describes the updateUserViewedVideo mutation's selection tree: the root field passes the whole
 * input variable and, from the payload, reads the nullable video with only its non-null id. Child
 * lists are declared above their parents because object properties initialize top to bottom and a
 * parent reads its children while it is built.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.UpdateUserViewedVideoPayload
import tv.twitch.gql.type.Video

public object UpdateUserViewedVideoMutationSelections {
  /**
   * id is the only field kept on video and is marked non-null, so it is expected whenever a video
   * is present.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __updateUserViewedVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.type
    )
    .selections(__video)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserViewedVideo",
      type = UpdateUserViewedVideoPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateUserViewedVideo)
    .build()
  )
}
