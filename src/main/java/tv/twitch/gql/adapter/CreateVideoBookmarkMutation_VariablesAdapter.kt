/*
 * Writes the variables of CreateVideoBookmarkMutation as one "input" entry using the
 * CreateVideoBookmarkInput input adapter; parsing variables from JSON always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoBookmarkMutation
import tv.twitch.gql.type.adapter.CreateVideoBookmarkInput_InputAdapter

object CreateVideoBookmarkMutation_VariablesAdapter : Adapter<CreateVideoBookmarkMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkMutation {
    // Variables only go out in requests, so this direction is deliberately unusable and throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoBookmarkMutation) {
    // Only a bare name/value pair is written; the caller must wrap it in an object.
    writer.name("input")
    CreateVideoBookmarkInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

