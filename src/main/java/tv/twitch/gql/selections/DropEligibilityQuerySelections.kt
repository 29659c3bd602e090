/*
 * Describes a query that checks drop eligibility for one drop instance, passed through the
 * dropInstanceId variable into the dropInstanceID argument. Every field inside the result is
 * non-null: the instance id, its status, the seconds left to claim, the drop id, and the id of the
 * campaign under dropType. Only the top-level dropEligibility object may be null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.DropEligibility
import tv.twitch.gql.type.DropInstanceEligibilityStatus
import tv.twitch.gql.type.DropObject
import tv.twitch.gql.type.DropType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt

object DropEligibilityQuerySelections {
  private val __drop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __campaign: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __dropType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "campaign",
      type = DropCampaign.type.notNull()
    ).selections(__campaign).build()
  )

  /**
   * claimSecondsRemaining is a required Int. drop and dropType are required objects, each read
   * only down to an id.
   */
  private val __dropEligibility: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dropInstanceID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = DropInstanceEligibilityStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "claimSecondsRemaining",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "drop",
      type = DropObject.type.notNull()
    ).selections(__drop).build(),
    CompiledField.Builder(
      name = "dropType",
      type = DropType.type.notNull()
    ).selections(__dropType).build()
  )

  /**
   * The argument and variable names differ only in the case of "Id", so each must be kept exactly
   * as written.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dropEligibility",
      type = DropEligibility.type
    ).arguments(listOf(
      CompiledArgument.Builder("dropInstanceID", CompiledVariable("dropInstanceId")).build()
    )).selections(__dropEligibility).build()
  )
}
