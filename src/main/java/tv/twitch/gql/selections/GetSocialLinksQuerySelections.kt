/*
 * Describes a query that fetches a user's channel by user id and reads its social media links
 * through a shared fragment. Data flows from __root, whose id argument comes from the userID
 * variable, to user and then to channel, where __typename is selected beside the fragment so the
 * concrete type can be checked against its Channel type condition.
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
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object GetSocialLinksQuerySelections {
  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf(
        "Channel"
      )
    )
    .selections(
      selections = SocialMediasFragmentSelections.__root
    )
    .build()
  )

  /**
   * channel is nullable, so the social links fragment is read only when the user has a channel.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(
      selections = channel
    )
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("id", CompiledVariable("userID"))
        .build()
      )
    )
    .selections(
      selections = user
    )
    .build()
  )
}
