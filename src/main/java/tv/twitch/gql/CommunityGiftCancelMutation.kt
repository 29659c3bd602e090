/*
 * Describes a GraphQL mutation to the Apollo runtime. The `input` value is written out as the
 * operation's variables by the variables adapter. The response JSON is read back through the
 * response adapter into `Data`. `rootField` supplies the compiled selection tree for the response.
 * Instances compare and hash by `input` alone, so two mutations built from equal inputs are
 * interchangeable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CommunityGiftCancelMutation_ResponseAdapter
import tv.twitch.gql.adapter.CommunityGiftCancelMutation_VariablesAdapter
import tv.twitch.gql.selections.CommunityGiftCancelMutationSelections
import tv.twitch.gql.type.CancelSubscriptionGiftInput

/**
 * GraphQL mutation that cancels a subscription gift and returns the affected gift.
 */
class CommunityGiftCancelMutation(
  val input: CancelSubscriptionGiftInput
) : Mutation<CommunityGiftCancelMutation.Data> {
  /**
   * `obj()` lets the `Data` adapter read a JSON object. The result may still hold a null
   * `cancelSubscriptionGift`.
   */
  override fun adapter(): Adapter<Data> = CommunityGiftCancelMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CommunityGiftCancelMutation) {
      return false
    }
    if (input != other.input) {
      return false
    }
    return true
    }

  override fun hashCode(): Int = input.hashCode()

  /**
   * Returns the same fixed identifier string for every instance, whatever the input.
   */
  override fun id(): String = "654917ca5c30a379566441ede24a390ebbf7c963d9e991494040ec1807b46cf9"

  override fun name(): String = "CommunityGiftCancelMutation"

  /**
   * The root is a field named data, typed as the schema's `Mutation` type, with the generated
   * selections attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(CommunityGiftCancelMutationSelections.__root).build()

  /**
   * Passes this whole instance to the adapter, which reads `input` from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommunityGiftCancelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "CommunityGiftCancelMutation(input=${input})"

  data class Data(
    val cancelSubscriptionGift: CancelSubscriptionGift?
  ) : Mutation.Data

  /**
   * Only `isGift` is non-nullable here, so a gift with no date or gifter can still be represented.
   */
  data class Gift(
    val giftDate: String?,
    val gifter: Gifter?,
    val isGift: Boolean
  )

  data class Gifter(
    val displayName: String
  )

  data class CancelSubscriptionGift(
    val gift: Gift?
  )

  companion object {
    /**
     * Rebuilt on each access by the getter. The escaped dollar signs keep `$input` as a GraphQL
     * variable instead of a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CommunityGiftCancelMutation(\$input: CancelSubscriptionGiftInput!) { cancelSubscriptionGift(input: \$input) { gift { giftDate gifter { displayName } isGift } } }"
    }
}
