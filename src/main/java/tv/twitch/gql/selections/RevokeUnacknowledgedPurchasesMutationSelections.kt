/*
 * Describes the revokeUnacknowledgedPurchases mutation: the input variable goes in unchanged. The
 * payload returns a list of purchase results, each with its ID and revoke status, plus an optional
 * error code. __unacknowledgedPurchases is built before __revokeUnacknowledgedPurchases, which is
 * built before __root, since each property is read by the next.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.RevokePurchaseStatus
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesErrorCode
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesPayload
import tv.twitch.gql.type.UnacknowledgedPurchaseOutput

public object RevokeUnacknowledgedPurchasesMutationSelections {
  /**
   * Both fields are non-null, so every returned entry carries an ID and a status.
   */
  private val __unacknowledgedPurchases: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unacknowledgedPurchaseID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = RevokePurchaseStatus.type.notNull()
    ).build()
  )

  /**
   * The list type is [UnacknowledgedPurchaseOutput!]: the list may be null but holds no null
   * entries. errorCode is nullable and has no sub-selection of its own.
   */
  private val __revokeUnacknowledgedPurchases: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unacknowledgedPurchases",
      type = UnacknowledgedPurchaseOutput.type.notNull().list()
    )
    .selections(__unacknowledgedPurchases)
    .build(),
    CompiledField.Builder(
      name = "errorCode",
      type = RevokeUnacknowledgedPurchasesErrorCode.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "revokeUnacknowledgedPurchases",
      type = RevokeUnacknowledgedPurchasesPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__revokeUnacknowledgedPurchases)
    .build()
  )
}
