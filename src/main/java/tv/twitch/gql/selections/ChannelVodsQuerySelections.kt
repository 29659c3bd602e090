/*
 * Selects a page of a user's videos. __root finds the user by channelId, and user passes four
 * paging and filter variables to videos. The fields read for each video connection come from the
 * VideoConnectionFragmentSelections tree, which is spliced in as a fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoConnectionFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoConnection

public object ChannelVodsQuerySelections {
  /**
   * __typename is selected beside the fragment so the parser can check the object's type against
   * the fragment's condition. Since possibleTypes lists only VideoConnection, the fragment applies
   * whenever videos is non-null. Changing which video fields are read means editing the fragment's
   * selections, not this list.
   */
  private val videos: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "VideoConnection",
          possibleTypes = listOf("VideoConnection")
      ).selections(VideoConnectionFragmentSelections.__root).build()
  )

  /**
   * vodCursor maps to after and vodCount to first. Each argument names its operation variable by
   * string, so a variable renamed in the operation must also be renamed here.
   */
  private val user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "videos",
          type = VideoConnection.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "after",
              value = CompiledVariable("vodCursor")
          ).build(),
          CompiledArgument.Builder(
              name = "first",
              value = CompiledVariable("vodCount")
          ).build(),
          CompiledArgument.Builder(
              name = "options",
              value = CompiledVariable("options")
          ).build(),
          CompiledArgument.Builder(
              name = "types",
              value = CompiledVariable("types")
          ).build()
      )).selections(videos).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "id",
              value = CompiledVariable("channelId")
          ).build()
      )).selections(user).build()
  )
}
