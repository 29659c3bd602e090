/*
 * Fetches two users in one request. The first is the unaliased user field, passed no arguments.
 * The second is a user field aliased channel and looked up by the channelID variable, from which
 * only self.displayBadges is read through the shared UserBadgeFragmentSelections tree. Lists are
 * declared before the lists that reference them because object properties initialize in order.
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
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object ChatIdentityPreviewQuerySelections {
  private val user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "login",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "chatColor",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Each badge is matched through the Badge fragment with __typename read alongside it; the
   * surrounding list is non-null, but its entries may be null.
   */
  private val displayBadges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Badge",
          possibleTypes = listOf("Badge")
      ).selections(UserBadgeFragmentSelections.__root).build()
  )

  private val self: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "displayBadges",
          type = Badge.type.list().notNull()
      ).selections(displayBadges).build()
  )

  private val channelUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "self",
          type = UserSelfConnection.type
      ).selections(self).build()
  )

  /**
   * Both root fields query user, so without the alias they would share one response key. The alias
   * channel gives the second field its own key so the two results do not collide. The variable
   * name channelID must match the operation's declaration exactly, including its letter case.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).selections(user).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).alias(
          "channel"
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "id",
              value = CompiledVariable("channelID")
          ).build()
      )).selections(channelUser).build()
  )
}
