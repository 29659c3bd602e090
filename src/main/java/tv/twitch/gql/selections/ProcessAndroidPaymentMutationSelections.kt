/*
 * Describes the processAndroidPayment mutation, which passes the input variable whole as the input
 * argument. The payload returns an optional error code alongside an optional purchase order with
 * its id, state and failure reason.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.ProcessAndroidPaymentErrorCode
import tv.twitch.gql.type.ProcessAndroidPaymentPayload
import tv.twitch.gql.type.PurchaseOrder
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState

public object ProcessAndroidPaymentMutationSelections {
  /**
   * When an order is returned, id and state are non-null, while failureReason may be null.
   */
  private val __purchaseOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = PurchaseOrderState.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "failureReason",
      type = PurchaseOrderFailureReason.type
    ).build()
  )

  /**
   * error and purchaseOrder are both nullable, so a caller must check each one, because the types
   * do not require either to be set when the other is null.
   */
  private val __processAndroidPayment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = ProcessAndroidPaymentErrorCode.type
    ).build(),
    CompiledField.Builder(
      name = "purchaseOrder",
      type = PurchaseOrder.type
    ).selections(
      selections = __purchaseOrder
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "processAndroidPayment",
      type = ProcessAndroidPaymentPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(
      selections = __processAndroidPayment
    ).build()
  )
}
