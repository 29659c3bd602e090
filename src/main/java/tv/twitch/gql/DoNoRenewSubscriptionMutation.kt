/*
 * A GraphQL mutation that sends one DoNotRenewSubscriptionInput and requests only the errorCode of
 * doNotRenewSubscription. The input is written as the $input variable by the variables adapter in
 * serializeVariables. The reply is parsed by the response adapter into Data and its nested
 * DoNotRenewSubscription. Because the class is a data class, two instances are equal exactly when
 * their inputs are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DoNoRenewSubscriptionMutation_ResponseAdapter
import tv.twitch.gql.adapter.DoNoRenewSubscriptionMutation_VariablesAdapter
import tv.twitch.gql.selections.DoNoRenewSubscriptionMutationSelections
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode
import tv.twitch.gql.type.DoNotRenewSubscriptionInput

/**
 * input is non-nullable because the operation text declares $input with a trailing ! (required).
 */
data class DoNoRenewSubscriptionMutation(
  val input: DoNotRenewSubscriptionInput,
) : Mutation<DoNoRenewSubscriptionMutation.Data> {
  override fun id(): String = "1318eb61d20dab2c4b724c59515020c7905a9f8a75993aaaae966ca5db810f0c"

  override fun name(): String = "DoNoRenewSubscriptionMutation"

  override fun adapter(): Adapter<Data> = DoNoRenewSubscriptionMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writing the variables is delegated to the generated adapter, which serializes this instance's
   * input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DoNoRenewSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Unlike the queries, the root field is typed on the Mutation root type, with its selections
   * taken from the generated selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type).selections(DoNoRenewSubscriptionMutationSelections.__root).build()

  data class Data(
    val doNotRenewSubscription: DoNotRenewSubscription?,
  ) : Mutation.Data

  /**
   * errorCode is the only field selected. It is nullable, and nothing in this class interprets a
   * null value.
   */
  data class DoNotRenewSubscription(
    val errorCode: DoNotRenewSubscriptionErrorCode?,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, because a bare $ would start a
     * string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DoNoRenewSubscriptionMutation(${'$'}input: DoNotRenewSubscriptionInput!) { doNotRenewSubscription(input: ${'$'}input) { errorCode } }"
  }
}
