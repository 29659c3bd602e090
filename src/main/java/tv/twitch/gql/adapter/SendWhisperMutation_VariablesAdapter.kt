/*
 * Serializes the whisper mutation's variables. toJson writes one "input" key and passes
 * value.input to the input-type adapter wrapped in obj(), which adds the object braces. Variables
 * are write-only here, so fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendWhisperMutation
import tv.twitch.gql.type.adapter.SendWhisperInput_InputAdapter

object SendWhisperMutation_VariablesAdapter : Adapter<SendWhisperMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendWhisperMutation) {
    // writer.name needs an object that the caller has already opened around these variables.
    writer.name("input")
    SendWhisperInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

