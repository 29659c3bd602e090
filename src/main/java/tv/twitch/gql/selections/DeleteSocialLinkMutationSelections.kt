/*
 * Describes the deleteSocialMedia mutation's response: the payload's nullable channel is read
 * through __typename plus the shared social-media fragment selections. Taking
 * SocialMediasFragmentSelections.__root keeps the channel fields defined in one place instead of
 * repeating them here.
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
import tv.twitch.gql.type.DeleteSocialMediaPayload
import tv.twitch.gql.type.GraphQLString

object DeleteSocialLinkMutationSelections {
  /**
   * __typename is requested so the response type can be matched against possibleTypes; the
   * fragment's fields apply when that type is Channel, the only type listed.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    )
    .selections(SocialMediasFragmentSelections.__root)
    .build()
  )

  private val __deleteSocialMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(__channel)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteSocialMedia",
      type = DeleteSocialMediaPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteSocialMedia)
    .build()
  )
}
