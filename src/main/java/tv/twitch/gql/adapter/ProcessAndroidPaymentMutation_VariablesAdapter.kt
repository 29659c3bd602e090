/*
 * Writes the variables of ProcessAndroidPaymentMutation as a single "input" field and hands that
 * field's body to ProcessAndroidPaymentInput_InputAdapter. fromJson always throws
 * IllegalStateException, so this adapter can only be used for writing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProcessAndroidPaymentMutation
import tv.twitch.gql.type.adapter.ProcessAndroidPaymentInput_InputAdapter

object ProcessAndroidPaymentMutation_VariablesAdapter : Adapter<ProcessAndroidPaymentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcessAndroidPaymentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcessAndroidPaymentMutation) {
    writer.name("input")
    // obj() writes value.input as a nested JSON object under the name set just above.
    ProcessAndroidPaymentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

