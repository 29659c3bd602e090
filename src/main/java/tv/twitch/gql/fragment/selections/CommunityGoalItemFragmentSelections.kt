/*
 * Describes the fields a community points goal fragment selects: identity, status, display text
 * and colour, contribution amounts and limits, stock flag, optional start and end times, and goal
 * type. Its two image fields share one shape taken from CommunityPointsImageFragment. This
 * object's own lists are declared before __root so that they exist when it is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CommunityPointsCommunityGoalStatus
import tv.twitch.gql.type.CommunityPointsCommunityGoalType
import tv.twitch.gql.type.CommunityPointsImage
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object CommunityGoalItemFragmentSelections {
  /**
   * image and defaultImage use identical sub-selections but are kept as separate lists. Each
   * refers to CommunityPointsImageFragment under a CommunityPointsImage type condition.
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
   * Unlike image, this field is non-null in __root, so a goal always arrives with a default image.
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
   * Nullable fields are description, image, startedAt and endedAt. Every other field is non-null,
   * including all four integer amounts and isInStock.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = CommunityPointsCommunityGoalStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationDays",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = CommunityPointsImage.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "defaultImage",
      type = CommunityPointsImage.type.notNull()
    ).selections(__defaultImage).build(),
    CompiledField.Builder(
      name = "amountNeeded",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pointsContributed",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "smallContribution",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "perStreamUserMaximumContribution",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInStock",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startedAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endedAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CommunityPointsCommunityGoalType.type.notNull()
    ).build()
  )
}
