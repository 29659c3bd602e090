/*
 * Writes the variables of UnlockRandomSubscriberEmoteMutation as one "input" entry, whose object
 * body comes from UnlockRandomSubscriberEmoteInput_InputAdapter wrapped in obj().
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockRandomSubscriberEmoteMutation
import tv.twitch.gql.type.adapter.UnlockRandomSubscriberEmoteInput_InputAdapter

object UnlockRandomSubscriberEmoteMutation_VariablesAdapter : Adapter<UnlockRandomSubscriberEmoteMutation> {
  /**
   * Reading variables is not supported, so every call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRandomSubscriberEmoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRandomSubscriberEmoteMutation) {
    // No object is opened here, so the caller must already be inside the variables object.
    writer.name("input")
    UnlockRandomSubscriberEmoteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

