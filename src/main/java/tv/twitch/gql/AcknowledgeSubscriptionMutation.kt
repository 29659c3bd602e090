/*
 * Defines a GraphQL mutation that sends an AcknowledgeSubscriptionStateInput and reads back the
 * resulting subscription event state. The data class's single property is the input, so equal
 * inputs give equal operations, and serializeVariables passes this object to the generated
 * variables adapter. A client takes the text, name and identifier from this object. It then parses
 * the reply with the response adapter into Data and AcknowledgeSubscriptionState, and the fields
 * of both may be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.adapter.AcknowledgeSubscriptionMutation_ResponseAdapter
import tv.twitch.gql.adapter.AcknowledgeSubscriptionMutation_VariablesAdapter
import tv.twitch.gql.selections.AcknowledgeSubscriptionMutationSelections
import tv.twitch.gql.type.AcknowledgeSubscriptionStateInput
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState
import com.apollographql.apollo3.api.obj

data class AcknowledgeSubscriptionMutation(
  val input: AcknowledgeSubscriptionStateInput
) : Mutation<AcknowledgeSubscriptionMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AcknowledgeSubscriptionMutation"

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = AcknowledgeSubscriptionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(AcknowledgeSubscriptionMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AcknowledgeSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val acknowledgeSubscriptionState: AcknowledgeSubscriptionState?
  ) : Mutation.Data

  /**
   * state is nullable, so a reply that names no state still parses.
   */
  data class AcknowledgeSubscriptionState(
    val state: UnacknowledgedSubscriptionEventState?
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation AcknowledgeSubscriptionMutation(\$input: AcknowledgeSubscriptionStateInput!) { acknowledgeSubscriptionState(input: \$input) { state } }"

    /**
     * id() returns this value as the operation's fixed identifier.
     */
    const val OPERATION_ID: String = "332191a139a98ebf3e71475433f44d9d5ea3f62700bba54c155f2fd19ea91aef"       
    }
}
