/*
 * Writes the chosen emote unlock mutation's one variable, input, as a nested object built by
 * UnlockChosenSubscriberEmoteInput_InputAdapter inside obj(), into a JSON object the caller has
 * already opened.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockChosenSubscriberEmoteMutation
import tv.twitch.gql.type.adapter.UnlockChosenSubscriberEmoteInput_InputAdapter

object UnlockChosenSubscriberEmoteMutation_VariablesAdapter : Adapter<UnlockChosenSubscriberEmoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockChosenSubscriberEmoteMutation {
    // Variables are write-only here, so reading them throws IllegalStateException without touching
    // the reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockChosenSubscriberEmoteMutation) {
    writer.name("input")
    UnlockChosenSubscriberEmoteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

