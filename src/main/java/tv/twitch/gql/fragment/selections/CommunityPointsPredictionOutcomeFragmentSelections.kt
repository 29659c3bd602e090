/*
 * Describes, as Apollo Kotlin compiled selections, which fields a prediction outcome fragment
 * reads: identity, colour, title and totals at the top, a non-null list of top predictors, and an
 * optional badge. The two private lists are nested selection sets that hand off to other
 * fragments' __root lists, so changes there flow into this shape. Object properties initialize in
 * declaration order, so the private lists must stay above __root, which reads them.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Prediction
import tv.twitch.gql.type.PredictionOutcomeColor

object CommunityPointsPredictionOutcomeFragmentSelections {
  /**
   * Each top predictor selects __typename so the runtime can check it against possibleTypes before
   * applying the shared prediction fragment's fields.
   */
  private val __topPredictors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Prediction",
      possibleTypes = listOf("Prediction")
    ).selections(CommunityPointsPredictionFragmentSelections.__root).build()
  )

  private val __badge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root).build()
  )

  /**
   * topPredictors is [Prediction!]!, so neither the list nor any element may be null, while badge
   * may be null and then carries none of its nested fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = PredictionOutcomeColor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPoints",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalUsers",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "topPredictors",
      type = Prediction.type.notNull().list().notNull()
    ).selections(__topPredictors).build(),
    CompiledField.Builder(
      name = "badge",
      type = Badge.type
    ).selections(__badge).build()
  )
}
