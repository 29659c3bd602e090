/*
 * Selects a guest star self edge: an optional guest slot with its participant id and token, and a
 * non-null guest state enum.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.GuestStarSessionSelfSlot
import tv.twitch.gql.type.GuestStarSessionSelfState

object GuestStarSelfEdgeFragmentSelections {
  /**
   * Both fields are non-null inside the slot, but the slot itself may be null, so participantID
   * and token arrive together or not at all.
   */
  private val __guest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "participantID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guest",
      type = GuestStarSessionSelfSlot.type
    ).selections(__guest).build(),
    CompiledField.Builder(
      name = "guestState",
      type = GuestStarSessionSelfState.type.notNull()
    ).build()
  )
}
