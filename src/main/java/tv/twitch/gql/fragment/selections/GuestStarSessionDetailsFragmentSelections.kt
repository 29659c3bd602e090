/*
 * Walks from an optional channel to its optional guest star session and selects the session id,
 * its host and each guest's user. Host and guest users both go through
 * GuestStarUserDetailsFragmentSelections behind a __typename check for User, so they share one set
 * of user fields. Nesting runs from __root to __channel, __guestStarSessionCall, __guests and
 * __user, and each list is declared before the one that reads it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.GuestStarSessionForViewers
import tv.twitch.gql.type.GuestStarSlotForViewers
import tv.twitch.gql.type.User

object GuestStarSessionDetailsFragmentSelections {
  private val __host: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(GuestStarUserDetailsFragmentSelections.__root).build()
  )

  /**
   * Identical to __host but reached through each guest's user field.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(GuestStarUserDetailsFragmentSelections.__root).build()
  )

  private val __guests: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build()
  )

  /**
   * guests is [GuestStarSlotForViewers!]!, so a returned session always has a list, possibly
   * empty, with no null slots.
   */
  private val __guestStarSessionCall: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "host",
      type = User.type.notNull()
    ).selections(__host).build(),
    CompiledField.Builder(
      name = "guests",
      type = GuestStarSlotForViewers.type.notNull().list().notNull()
    ).selections(__guests).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestStarSessionCall",
      type = GuestStarSessionForViewers.type
    ).selections(__guestStarSessionCall).build()
  )

  /**
   * A null channel or a null guestStarSessionCall ends the walk, leaving no session data.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )
}
