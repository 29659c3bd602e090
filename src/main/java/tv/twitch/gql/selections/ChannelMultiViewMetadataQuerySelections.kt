/*
 * Defines a query that loads a user by channelId, applies two fragments, and reads that user's
 * channel and each chanlet owner's id. Fragment fields come from other selection objects. Nested
 * fields use private lists declared above their parents, because object properties initialize in
 * order. __typename is selected at each level that spreads a fragment, so the fragment's type
 * condition can be tested against the returned object.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.AllAccessPassChannelRestrictionFragmentSelections
import tv.twitch.gql.fragment.selections.HasAdFreeSubscriptionBenefitFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ChannelMultiViewMetadataQuerySelections {
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Each chanlet is itself a Channel, and only its owner's id is read. The owner field is
   * nullable, so a chanlet may come back without an owner.
   */
  private val __chanlets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )

  /**
   * chanlets is a nullable list of non-null Channel entries. Its sort argument is the fixed
   * literal NONE rather than a variable, so every run of this query sends the same sort value.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chanlets",
      type = Channel.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "sort",
        value = "NONE"
      ).build()
    )).selections(__chanlets).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(AllAccessPassChannelRestrictionFragmentSelections.__root).build()
  )

  /**
   * The fragment's fields, the directly selected id and the channel subtree all sit under one
   * nullable user. A null user therefore drops all of them together.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(HasAdFreeSubscriptionBenefitFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
