/*
 * Describes, as a static tree of Apollo compiled selections, the fields a chat identity query
 * requests. The tree has three root entries: an unaliased user with its name, colour, badges and
 * subscription settings; a user fetched by the channelID variable under the alias channel, with
 * its self connection; and a channel fetched by the same variable under the alias channelFlair.
 * Each private list is the sub-selection of one object field and is attached with selections(...),
 * so leaf lists come first and __root comes last. Kotlin initialises object properties in
 * declaration order, so a list must stay above every list that uses it, or it would be read as
 * null.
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
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.CreatorBadgeFlair
import tv.twitch.gql.type.CreatorBadgeFlairSetting
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionTenure
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection
import tv.twitch.gql.type.UserSubscriptionSettings

public object ChatIdentityQuerySelections {
  /**
   * Badge items of availableBadges. __typename is requested beside the Badge fragment so the
   * response carries the type name that the fragment's type condition is matched against. The
   * fragment's own fields come from UserBadgeFragmentSelections.__root.
   */
  private val __availableBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape as __availableBadges, but attached to the single nullable selectedBadge object
   * rather than to a list.
   */
  private val __selectedBadge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root
    ).build()
  )

  private val __subscriptionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isBadgeModifierHidden",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Fields of the unaliased user. Only id, login and displayName are non-null. availableBadges is
   * a nullable list whose items are also nullable, because list() wraps the nullable Badge type.
   */
  private val __user: List<CompiledSelection> = listOf(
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
    ).build(),
    CompiledField.Builder(
      name = "availableBadges",
      type = Badge.type.list()
    ).selections(__availableBadges).build(),
    CompiledField.Builder(
      name = "selectedBadge",
      type = Badge.type
    ).selections(__selectedBadge).build(),
    CompiledField.Builder(
      name = "subscriptionSettings",
      type = UserSubscriptionSettings.type
    ).selections(__subscriptionSettings).build()
  )

  /**
   * Each badge field keeps its own list, so one can change without touching the others.
   */
  private val __displayBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root
    ).build()
  )

  /**
   * The 1 suffix marks the badge lists read under the channel alias's self field, keeping them
   * apart from the same-named lists under the unaliased user.
   */
  private val __availableBadges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root
    ).build()
  )

  private val __selectedBadge1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root
    ).build()
  )

  private val __subscriptionBenefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tier",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * months is non-null, but the enclosing subscriptionTenure object may itself be null.
   */
  private val __subscriptionTenure: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "months",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Fields of the self connection under the channel alias. displayBadges is the only non-null list
   * here, though its items may still be null. isFounder, isModerator and isVIP are nullable
   * booleans, so an absent value differs from false. subscriptionTenure passes tenureMethod as the
   * fixed literal CUMULATIVE rather than a variable, so callers cannot pick another method without
   * changing this tree.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayBadges",
      type = Badge.type.list().notNull()
    ).selections(__displayBadges).build(),
    CompiledField.Builder(
      name = "availableBadges",
      type = Badge.type.list()
    ).selections(__availableBadges1).build(),
    CompiledField.Builder(
      name = "selectedBadge",
      type = Badge.type
    ).selections(__selectedBadge1).build(),
    CompiledField.Builder(
      name = "isFounder",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isModerator",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isVIP",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "subscriptionBenefit",
      type = SubscriptionBenefit.type
    ).selections(__subscriptionBenefit).build(),
    CompiledField.Builder(
      name = "subscriptionTenure",
      type = SubscriptionTenure.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "tenureMethod",
          value = "CUMULATIVE"
      ).build()
    )).selections(__subscriptionTenure).build()
  )

  /**
   * Fields of the user fetched under the channel alias; only this user carries the self
   * connection.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  private val __creatorBadgeFlair: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setting",
      type = CreatorBadgeFlairSetting.type
    ).build()
  )

  /**
   * creatorBadgeFlair and its setting are both nullable, so either level can reach the caller as
   * null.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "creatorBadgeFlair",
      type = CreatorBadgeFlair.type
    ).selections(__creatorBadgeFlair).build()
  )

  /**
   * The first two entries both select the server field user. GraphQL forbids two same-named fields
   * with different arguments in one selection set unless they have distinct response keys, so the
   * second is aliased channel and its data arrives under that key. The channel field is aliased
   * channelFlair in the same way. Both aliased fields read the one channelID variable, so a single
   * value picks both the user and the channel.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("channel")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
          value = CompiledVariable("channelID")
      ).build()
    )).selections(__user1).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).alias("channelFlair")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
          value = CompiledVariable("channelID")
      ).build()
    )).selections(__channel).build()
  )

}
