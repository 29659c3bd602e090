/*
 * Defines a GraphQL query that looks up one purchase order by its ID through the user field and
 * returns only its state and failure reason. Its methods mirror the purchase mutation:
 * serializeVariables writes orderId, adapter parses the reply into Data, and rootField starts the
 * selections at the Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PurchaseOrderStatusQuery_ResponseAdapter
import tv.twitch.gql.adapter.PurchaseOrderStatusQuery_VariablesAdapter
import tv.twitch.gql.selections.PurchaseOrderStatusQuerySelections
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState

data class PurchaseOrderStatusQuery(
  val orderId: String,
) : Query<PurchaseOrderStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes orderId as the orderId variable, which the document declares as a non-null ID.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PurchaseOrderStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PurchaseOrderStatusQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(PurchaseOrderStatusQuerySelections.__root).build()

  /**
   * user and purchaseOrder can each be null, so state is reachable only after both checks; it is
   * non-null once an order is present.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val purchaseOrder: PurchaseOrder?,
  )

  data class PurchaseOrder(
    val state: PurchaseOrderState,
    val failureReason: PurchaseOrderFailureReason?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f0419440e1cbe85a27527df8b1dc26021d2b0dcb621cdd934987097e81d27884"

    /**
     * The order ID is passed as an argument of purchaseOrder, nested under user, rather than at
     * the top level.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PurchaseOrderStatusQuery(${'$'}orderId: ID!) { user { purchaseOrder(id: ${'$'}orderId) { state failureReason } } }"

    const val OPERATION_NAME: String = "PurchaseOrderStatusQuery"
  }
}
