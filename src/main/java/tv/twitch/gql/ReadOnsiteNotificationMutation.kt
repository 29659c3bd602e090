/*
 * Describes a GraphQL mutation that marks on-site notifications as read. It takes a
 * ReadNotificationsInput as $input and returns the count from the server's readNotifications
 * result. serializeVariables writes the input through the variables adapter, and the response
 * adapter parses the reply into Data. rootField() roots the selection tree at the Mutation type
 * instead of Query.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ReadOnsiteNotificationMutation_ResponseAdapter.Data as ReadOnsiteNotificationMutationDataAdapter
import tv.twitch.gql.adapter.ReadOnsiteNotificationMutation_VariablesAdapter
import tv.twitch.gql.selections.ReadOnsiteNotificationMutationSelections
import tv.twitch.gql.type.ReadNotificationsInput

class ReadOnsiteNotificationMutation(
  val input: ReadNotificationsInput
) : Mutation<ReadOnsiteNotificationMutation.Data> {
  override fun id(): String = "750bc6884b0a0e9e173aff12b126d0347470cc428971529b19e5bf4415a71dc2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ReadOnsiteNotificationMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ReadOnsiteNotificationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return ReadOnsiteNotificationMutationDataAdapter.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
      .selections(selections = ReadOnsiteNotificationMutationSelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReadOnsiteNotificationMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Only input takes part in equality and hashing, so two mutations built from equal inputs
   * compare equal and share a hash code.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String {
    return "ReadOnsiteNotificationMutation(input=$input)"
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation ReadOnsiteNotificationMutation(\$input: ReadNotificationsInput!) { readNotifications(input: \$input) { count } }"
  }

  /**
   * readNotifications is nullable, so Data can carry null here. count is non-null whenever a
   * ReadNotifications object is present.
   */
  data class Data(
    val readNotifications: ReadNotifications?
  ): Mutation.Data

  data class ReadNotifications(
    val count: Int
  )
}
