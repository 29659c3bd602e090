/*
 * Describes a query that loads a user profile by user id: the shared current-user fragment, the
 * user's primary colour hex and, reached through the user's channel and its home preferences, the
 * hero preset. __root binds the id argument to the userID variable and nests user, which mixes a
 * fragment with plain fields. channel, home and preferences then carry the single heroPreset value
 * down through three nullable levels.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.CurrentUserModelFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelHome
import tv.twitch.gql.type.ChannelHomePreferences
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HeroPreset
import tv.twitch.gql.type.User

public object GetUserProfileQuerySelections {
  /**
   * heroPreset is non-null, but it is reached only when channel, home and preferences are all
   * non-null.
   */
  private val preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "heroPreset",
      type = HeroPreset.type.notNull()
    )
    .build()
  )

  private val home: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "preferences",
      type = ChannelHomePreferences.type
    )
    .selections(
      selections = preferences
    )
    .build()
  )

  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "home",
      type = ChannelHome.type
    )
    .selections(
      selections = home
    )
    .build()
  )

  /**
   * channel and primaryColorHex sit beside the fragment at the same level, so they are selected
   * whatever fields the fragment contributes, and __typename comes first so the User type
   * condition can be checked.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
    .selections(
      selections = CurrentUserModelFragmentSelections.__root
    )
    .build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(
      selections = channel
    )
    .build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The field argument id is filled from the operation variable userID, and the user itself may be
   * null.
   */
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
