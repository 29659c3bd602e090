/*
 * Serializes the variables of RecordAdEventMutation as a single input field, whose contents
 * RecordAdEventInput_InputAdapter writes through obj(). Reading variables back from JSON is not
 * supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RecordAdEventMutation
import tv.twitch.gql.type.adapter.RecordAdEventInput_InputAdapter

object RecordAdEventMutation_VariablesAdapter : Adapter<RecordAdEventMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventMutation {
    // Every call throws, because this adapter only writes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAdEventMutation) {
    writer.name("input")
    RecordAdEventInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

