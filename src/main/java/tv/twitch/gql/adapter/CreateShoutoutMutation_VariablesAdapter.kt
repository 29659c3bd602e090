/*
 * Turns the shoutout mutation's variables into JSON as a single "input" field handled by the input
 * adapter; the reverse direction throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateShoutoutMutation
import tv.twitch.gql.type.adapter.CreateShoutoutInput_InputAdapter

object CreateShoutoutMutation_VariablesAdapter : Adapter<CreateShoutoutMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateShoutoutMutation) {
    // The name must be written before the value adapter runs, since JsonWriter pairs each name
    // with the next value written.
    writer.name("input")
    CreateShoutoutInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

