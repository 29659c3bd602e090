/*
 * Describes, as Apollo compiled selections, the shape of the global badges query: a nullable root
 * badges list whose items select __typename plus every field of the shared user badge fragment.
 * The private list stays above __root because object properties initialize in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.UserBadgeFragmentSelections
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLString

object GlobalBadgesQuerySelections {
  private val badges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(
      selections = UserBadgeFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "badges",
      type = Badge.type.list()
    ).selections(
      selections = badges
    ).build()
  )
}
