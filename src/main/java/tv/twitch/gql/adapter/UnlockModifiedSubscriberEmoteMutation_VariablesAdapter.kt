/*
 * Serializes the variables of UnlockModifiedSubscriberEmoteMutation into GraphQL JSON. The single
 * "input" object is handed to UnlockChosenModifiedSubscriberEmoteInput_InputAdapter, and the obj()
 * wrapper writes the braces around that nested object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockModifiedSubscriberEmoteMutation
import tv.twitch.gql.type.adapter.UnlockChosenModifiedSubscriberEmoteInput_InputAdapter

object UnlockModifiedSubscriberEmoteMutation_VariablesAdapter : Adapter<UnlockModifiedSubscriberEmoteMutation> {
  /**
   * Variables are only ever written, so reading them back is rejected with IllegalStateException
   * instead of returning a partial value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockModifiedSubscriberEmoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockModifiedSubscriberEmoteMutation) {
    writer.name("input")
    UnlockChosenModifiedSubscriberEmoteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

