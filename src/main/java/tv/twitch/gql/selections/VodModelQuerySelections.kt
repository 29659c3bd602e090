/*
 * Describes the fields of the VOD model query: the video whose id comes from the `vodId` variable.
 * Its fields are supplied wholly by the shared VOD model fragment, plus `__typename`, which is
 * matched against the fragment's `Video` type condition.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Video

object VodModelQuerySelections {
  private val video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video",
      )
    ).selections(VodModelFragmentSelections.__root).build(),
  )

  /**
   * `video` is nullable, so an id that matches no video can yield null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("vodId")
      ).build()
    )).selections(video).build(),
  )
}
