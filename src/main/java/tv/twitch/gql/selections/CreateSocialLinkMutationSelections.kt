/*
 * Describes what the createSocialMedia mutation returns when it is sent with the input variable.
 * The payload holds the channel, read through the shared social medias fragment, and an error
 * selected without nested fields. Both are nullable. The channel list comes before the payload
 * list, which comes before the root, matching the order in which the object initializes them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.SocialMediasFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.CreateSocialMediaError
import tv.twitch.gql.type.CreateSocialMediaPayload
import tv.twitch.gql.type.GraphQLString

object CreateSocialLinkMutationSelections {
  /**
   * The channel's fields come entirely from the fragment; __typename is read with it so the
   * Channel type condition can be checked.
   */
  private val __channel: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
  ).selections(SocialMediasFragmentSelections.__root).build())

  private val __createSocialMedia: List<CompiledSelection> =
      listOf(CompiledField.Builder("channel", Channel.type).selections(__channel).build(),
      CompiledField.Builder("error", CreateSocialMediaError.type).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("createSocialMedia", CreateSocialMediaPayload.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createSocialMedia)
      .build()
  )
}
