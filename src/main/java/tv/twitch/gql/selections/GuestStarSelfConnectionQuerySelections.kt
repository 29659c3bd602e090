/*
 * Describes a query that fetches only the caller's own edge in a guest star session, chosen by the
 * options variable. The self edge selects __typename plus the shared self edge fragment, so its
 * fields come from that fragment's selections. guestStarSession and self are both nullable, so
 * either level may be absent in the result. Lists are declared before __root because object
 * properties initialize in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GuestStarSelfEdgeFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.GuestStarSession
import tv.twitch.gql.type.GuestStarSessionSelfEdge

object GuestStarSelfConnectionQuerySelections {
  /**
   * The fragment applies when __typename matches GuestStarSessionSelfEdge, its only possible type.
   */
  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuestStarSessionSelfEdge",
      possibleTypes = listOf("GuestStarSessionSelfEdge")
    ).selections(
      selections = GuestStarSelfEdgeFragmentSelections.__root
    ).build()
  )

  private val guestStarSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = GuestStarSessionSelfEdge.type
    ).selections(
      selections = self
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestStarSession",
      type = GuestStarSession.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "options",
          value = CompiledVariable("options")
        ).build()
      )
    ).selections(
      selections = guestStarSession
    ).build()
  )
}
