/*
 * Selects a user's broadcast badges, each expanded through UserBadgeFragmentSelections. The
 * nesting runs from __root (user by id) to __user (broadcastBadges) and then to __broadcastBadges,
 * which applies the fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.UserBadgeFragmentSelections
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object BroadcastBadgesQuerySelections {
  /**
   * __typename is requested so the response object can be matched against the "Badge" condition
   * before the fragment's fields are read.
   */
  private val __broadcastBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    )
    .selections(UserBadgeFragmentSelections.__root)
    .build()
  )

  /**
   * broadcastBadges is nullable, and so are its entries, since neither level is wrapped in
   * notNull.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcastBadges",
      type = Badge.type.list()
    )
    .selections(__broadcastBadges)
    .build()
  )

  /**
   * The schema argument id is fed from the variable named userID. Because the two names differ,
   * renaming the operation variable means changing this string.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("userID")
      ).build()
    ))
    .selections(__user)
    .build()
  )
}
