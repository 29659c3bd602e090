/*
 * Describes a query that reads the status of one purchase order through the user field. The order
 * is selected by the orderId variable, and only its state and failure reason are fetched.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.PurchaseOrder
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.User

public object PurchaseOrderStatusQuerySelections {
  /**
   * state is non-null and failureReason is nullable.
   */
  private val __purchaseOrder: List<CompiledSelection> = listOf(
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
   * The field's argument is named id, but it is bound to the operation variable orderId, so the
   * variables must supply orderId.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchaseOrder",
      type = PurchaseOrder.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("orderId")
      ).build()
    )).selections(__purchaseOrder)
    .build()
  )

  /**
   * user takes no arguments here. The order lookup happens one level down.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user)
    .build()
  )
}
