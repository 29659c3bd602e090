/*
 * Compiled selections for the claim drop rewards mutation. It passes a drop instance id and reads
 * back the instance id, its eligibility status, the drop type with its campaign id, and whether
 * the user account is connected. The private lists nest from the campaign id up to __root.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ClaimDropRewardsPayload
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.DropInstanceEligibilityStatus
import tv.twitch.gql.type.DropType
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID

public object ClaimDropRewardsMutationSelections {
  private val __campaign: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Inside a returned dropType, both its id and its campaign are non-null, though dropType itself
   * may be null.
   */
  private val __dropType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "campaign",
      type = DropCampaign.type.notNull()
    ).selections(
      selections = __campaign
    ).build()
  )

  /**
   * Every field in the payload is nullable, so any of them may be missing from a response.
   */
  private val __claimDropRewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dropInstanceID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = DropInstanceEligibilityStatus.type
    ).build(),
    CompiledField.Builder(
      name = "dropType",
      type = DropType.type
    ).selections(
      selections = __dropType
    ).build(),
    CompiledField.Builder(
      name = "isUserAccountConnected",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The input object is built inline. Its dropInstanceID key takes the dropInstanceId variable,
   * and the two names differ only in case, so the value must be supplied under the variable name
   * dropInstanceId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claimDropRewards",
      type = ClaimDropRewardsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>("dropInstanceID" to CompiledVariable("dropInstanceId"))
      ).build()
    )).selections(
      selections = __claimDropRewards
    ).build()
  )
}
