/*
 * Describes what the purchaseOffer mutation reads back. It reads the resulting purchase order's
 * id, state and failure reason, and the payload also carries an error code. The lists are built
 * from the leaves up to __root, so each one is initialized before it is embedded.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.PurchaseOfferErrorCode
import tv.twitch.gql.type.PurchaseOfferPayload
import tv.twitch.gql.type.PurchaseOrder
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState

public object PurchaseOfferMutationSelections {
  /**
   * id and state are non-null, but failureReason is nullable. Of these three fields, only the
   * failure reason may be absent on an order that is present.
   */
  private val __purchaseOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "failureReason",
      type = PurchaseOrderFailureReason.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = PurchaseOrderState.type.notNull()
    ).build()
  )

  /**
   * purchaseOrder and error are both nullable. error is an enum code, so it has no sub-selections.
   */
  private val __purchaseOffer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchaseOrder",
      type = PurchaseOrder.type
    ).selections(__purchaseOrder)
    .build(),
    CompiledField.Builder(
      name = "error",
      type = PurchaseOfferErrorCode.type
    ).build()
  )

  /**
   * input is taken from the operation variable of that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchaseOffer",
      type = PurchaseOfferPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__purchaseOffer)
    .build()
  )
}
