/*
 * Describes, as Apollo compiled selections, the field tree of a query that reads a channel's guest
 * star session as viewers see it: channel(id: $channelID) → guestStarSessionCall → id and guests →
 * user → the fields of GuestStarUserFragment. Each private list is the child selection set of the
 * field one level up, and __root is the only public entry point. Kotlin runs object property
 * initializers from top to bottom, so each child list is declared above the list that nests it and
 * is set before it is referenced.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.fragment.selections.GuestStarUserFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.GuestStarSessionForViewers
import tv.twitch.gql.type.GuestStarSlotForViewers
import tv.twitch.gql.type.User

public object GuestStarSessionViewerQuerySelections {
  /**
   * __typename is selected next to the User fragment so that the returned concrete type can be
   * matched against the fragment's type condition before the fragment's fields are read.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
          "User"
      )
    ).selections(
      selections = GuestStarUserFragmentSelections.__root
    ).build()
  )

  private val __guests: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = CompiledNotNullType(User.type)
    ).selections(__user).build()
  )

  /**
   * guests is a non-null list of non-null slots, so the list may be empty but neither the list nor
   * any slot in it may be null; channel and guestStarSessionCall are nullable, so the whole path
   * can end early with null.
   */
  private val __guestStarSessionCall: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "guests",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GuestStarSlotForViewers.type)))
    ).selections(__guests).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestStarSessionCall",
      type = GuestStarSessionForViewers.type
    ).selections(__guestStarSessionCall).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelID")
      ).build()
    )).selections(__channel).build()
  )
}
