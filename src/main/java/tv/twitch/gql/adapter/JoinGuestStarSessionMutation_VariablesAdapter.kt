/*
 * Writes the JoinGuestStarSessionMutation variables as one "input" object, delegated to the
 * generated input adapter for JoinGuestStarSessionInput. fromJson is unsupported and always
 * throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.JoinGuestStarSessionMutation
import tv.twitch.gql.type.adapter.JoinGuestStarSessionInput_InputAdapter

object JoinGuestStarSessionMutation_VariablesAdapter : Adapter<JoinGuestStarSessionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionMutation {
    // Variables are never read back from JSON, so this path throws unconditionally.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGuestStarSessionMutation) {
    writer.name("input")
    // obj() makes the input adapter write a nested JSON object under "input", inside the object
    // the caller has already opened.
    JoinGuestStarSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

