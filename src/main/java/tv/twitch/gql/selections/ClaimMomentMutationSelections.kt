/*
 * Compiled selections for the claim moment mutation, which sends a moment id and reads back the
 * claimed moment's id and an error code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ClaimCommunityMomentErrorCode
import tv.twitch.gql.type.ClaimCommunityMomentPayload
import tv.twitch.gql.type.CommunityMoment
import tv.twitch.gql.type.GraphQLID

public object ClaimMomentMutationSelections {
  private val __moment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * error is a nullable enum code read directly, not an object with its own selections. moment is
   * also nullable, and when it is present its id is non-null.
   */
  private val __claimCommunityMoment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "moment",
      type = CommunityMoment.type
    ).selections(
      selections = __moment
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = ClaimCommunityMomentErrorCode.type
    ).build()
  )

  /**
   * The input object is written inline with momentID as its only key, and that key is fed from the
   * momentID variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claimCommunityMoment",
      type = ClaimCommunityMomentPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>("momentID" to CompiledVariable("momentID"))
      ).build()
    )).selections(
      selections = __claimCommunityMoment
    ).build()
  )
}
