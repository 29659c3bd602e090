/*
 * Serializes the single input variable of CancelUnbanRequestMutation by delegating to the
 * input-type adapter. fromJson throws because these variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CancelUnbanRequestMutation
import tv.twitch.gql.type.adapter.CancelUnbanRequestInput_InputAdapter

object CancelUnbanRequestMutation_VariablesAdapter : Adapter<CancelUnbanRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelUnbanRequestMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelUnbanRequestMutation) {
    writer.name("input")
    // obj() wraps CancelUnbanRequestInput_InputAdapter so the input is written as a nested JSON
    // object under the input key.
    CancelUnbanRequestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

