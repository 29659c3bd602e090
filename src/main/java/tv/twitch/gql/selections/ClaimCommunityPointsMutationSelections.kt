/*
 * Compiled selections for the claim community points mutation, which sends an input variable and
 * reads back a claim and an error. The claim part lists its id, the multipliers applied and two
 * point totals, while the error part reads only a code. The private lists build up to the public
 * __root, starting from the innermost multiplier fields.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ClaimCommunityPointsError
import tv.twitch.gql.type.ClaimCommunityPointsErrorCode
import tv.twitch.gql.type.ClaimCommunityPointsPayload
import tv.twitch.gql.type.CommunityPointsClaim
import tv.twitch.gql.type.CommunityPointsMultiplier
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt

public object ClaimCommunityPointsMutationSelections {
  /**
   * Each multiplier pairs a non-null Float factor with a non-null reason code.
   */
  private val __multipliers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "factor",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reasonCode",
      type = CommunityPointsMultiplierReason.type.notNull()
    ).build()
  )

  /**
   * pointsEarnedTotal and pointsEarnedBaseline are fetched side by side as non-null Ints. Any
   * relation between them and the multipliers comes from the server and is not computed here.
   */
  private val __claim: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "multipliers",
      type = CommunityPointsMultiplier.type.notNull().list().notNull()
    ).selections(
      selections = __multipliers
    ).build(),
    CompiledField.Builder(
      name = "pointsEarnedTotal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pointsEarnedBaseline",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The error code is nullable, so an error object can come back without a code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ClaimCommunityPointsErrorCode.type
    ).build()
  )

  /**
   * Both claim and error are nullable, so a response may hold either one, both or neither, and a
   * caller has to check each.
   */
  private val __claimCommunityPoints: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claim",
      type = CommunityPointsClaim.type
    ).selections(
      selections = __claim
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = ClaimCommunityPointsError.type
    ).selections(
      selections = __error
    ).build()
  )

  /**
   * The whole input object comes from a single variable named input, rather than being built
   * inline as in the drop and moment mutations.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claimCommunityPoints",
      type = ClaimCommunityPointsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(
      selections = __claimCommunityPoints
    ).build()
  )
}
