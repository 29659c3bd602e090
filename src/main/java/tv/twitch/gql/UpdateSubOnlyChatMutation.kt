/*
 * Defines a mutation that sends one UpdateSubscriptionProductInput as the input variable and reads
 * back the product's hasSubOnlyChat. Data, UpdateSubscriptionProduct and Product form a chain in
 * which every level is nullable, so the decoded flag can be missing at any of three points.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateSubOnlyChatMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateSubOnlyChatMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateSubOnlyChatMutationSelections
import tv.twitch.gql.type.UpdateSubscriptionProductInput

/**
 * Turns subscriber-only chat on or off through the channel's subscription product; reads back the
 * stored hasSubOnlyChat.
 */
data class UpdateSubOnlyChatMutation(
  val input: UpdateSubscriptionProductInput,
) : Mutation<UpdateSubOnlyChatMutation.Data> {
  data class Data(
    val updateSubscriptionProduct: UpdateSubscriptionProduct?,
  ) : Mutation.Data

  data class UpdateSubscriptionProduct(
    val product: Product?,
  )

  /**
   * hasSubOnlyChat is Boolean?, so a caller sees three outcomes: true, false or null.
   */
  data class Product(
    val hasSubOnlyChat: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateSubOnlyChatMutation(${'$'}input: UpdateSubscriptionProductInput!) { updateSubscriptionProduct(input: ${'$'}input) { product { hasSubOnlyChat } } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "43b96cfe5daa861b102e4c29ea50db63cca6a223981dca33f443d66b56bfc1a2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateSubOnlyChatMutation"

  /**
   * Rooted at the Mutation type to match the mutation keyword in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(UpdateSubOnlyChatMutationSelections.__root).build()

  /**
   * Hands this instance to the variables adapter, which writes input from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateSubOnlyChatMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      UpdateSubOnlyChatMutation_ResponseAdapter.Data.obj()

}
