/*
 * Builds, as an Apollo compiled-selection tree, the shape of a query that looks up a user by the
 * "id" variable and reads the automatic rewards in that user's channel's community points
 * settings. Each private list is the selection set of one field, and a parent links its child
 * through selections(), so the tree runs from __root to user, channel, communityPointsSettings,
 * automaticRewards and the two image fields. Kotlin initializes these object properties top to
 * bottom, so a child list has to be declared above the list that embeds it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CommunityPointsImageFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.CommunityPointsAutomaticReward
import tv.twitch.gql.type.CommunityPointsAutomaticRewardType
import tv.twitch.gql.type.CommunityPointsChannelSettings
import tv.twitch.gql.type.CommunityPointsImage
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object CommunityPointsAutomaticRewardsQuerySelections {
  /**
   * __typename is selected next to the fragment so the object's concrete type in the response can
   * be matched against possibleTypes, and the image fields themselves come from the shared image
   * fragment selections.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsImage",
      possibleTypes = listOf("CommunityPointsImage")
    ).selections(CommunityPointsImageFragmentSelections.__root).build()
  )

  /**
   * Has the same content as __image but stays a separate list because defaultImage is its own
   * field in the tree.
   */
  private val __defaultImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsImage",
      possibleTypes = listOf("CommunityPointsImage")
    ).selections(CommunityPointsImageFragmentSelections.__root).build()
  )

  /**
   * Nullability follows the schema: image, backgroundColor and cost may be null, while
   * minimumCost, isEnabled, the three default fields and id and type are declared non-null.
   */
  private val __automaticRewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CommunityPointsAutomaticRewardType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = CommunityPointsImage.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cost",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "minimumCost",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultBackgroundColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultCost",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultImage",
      type = CommunityPointsImage.type.notNull()
    ).selections(__defaultImage).build()
  )

  /**
   * notNull() is applied before list(), so the list itself may be null but none of its elements
   * may be.
   */
  private val __communityPointsSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "automaticRewards",
      type = CommunityPointsAutomaticReward.type.notNull().list()
    ).selections(__automaticRewards).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "communityPointsSettings",
      type = CommunityPointsChannelSettings.type
    ).selections(__communityPointsSettings).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * The only public entry point; "id" is bound to a CompiledVariable, so its value is looked up by
   * name in the operation's variables rather than fixed here, and user, channel and
   * communityPointsSettings are all nullable levels.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
    )).selections(__user).build()
  )
}
