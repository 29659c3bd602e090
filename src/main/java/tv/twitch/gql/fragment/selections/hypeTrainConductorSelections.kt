/*
 * Describes a hype train conductor: the source enum, a required list of participation entries, and
 * the conducting user. Each object-typed field goes through a private list that reads `__typename`
 * and then applies a fragment from another selections object. The fields actually read live in
 * hypeTrainParticipationSelections and hypeTrainConductorUserSelections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainParticipation
import tv.twitch.gql.type.HypeTrainParticipationSource
import tv.twitch.gql.type.User

object hypeTrainConductorSelections {
  /**
   * The fragment applies only when `__typename` is HypeTrainParticipation, the sole entry in
   * possibleTypes.
   */
  private val __participation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainParticipation",
      possibleTypes = listOf("HypeTrainParticipation")
    ).selections(hypeTrainParticipationSelections.__root).build()
  )

  /**
   * user is non-null, and its id, displayName and login come from
   * hypeTrainConductorUserSelections.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(hypeTrainConductorUserSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "source",
      type = HypeTrainParticipationSource.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "participation",
      type =
          HypeTrainParticipation.type.notNull().list().notNull()
    ).selections(__participation).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build()
  )
}
