/*
 * Writes the input variable of AnimatedEmotesSettingCalloutMutation as a nested JSON object;
 * reading variables is unsupported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AnimatedEmotesSettingCalloutMutation
import tv.twitch.gql.type.adapter.SetEmoteAnimationsSettingCalloutDismissedInput_InputAdapter

object AnimatedEmotesSettingCalloutMutation_VariablesAdapter : Adapter<AnimatedEmotesSettingCalloutMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutMutation {
    // Variables only flow outward into the request, so fromJson fails with an
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutMutation) {
    writer.name("input")
    // obj() adds the object braces around the fields that the input adapter writes.
    SetEmoteAnimationsSettingCalloutDismissedInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

