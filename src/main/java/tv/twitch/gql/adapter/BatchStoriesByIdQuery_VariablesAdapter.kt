/*
 * Writes the variables of BatchStoriesByIdQuery: first the stories list of input objects, then the
 * optional includeClipIsFeatured flag. The flag is written only when it is set, or when the
 * adapter context asks for default Boolean values. Reading variables back from JSON throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.BatchStoriesByIdQuery
import tv.twitch.gql.type.adapter.BatchStoriesByIdInput_InputAdapter

object BatchStoriesByIdQuery_VariablesAdapter : Adapter<BatchStoriesByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchStoriesByIdQuery) {
    writer.name("stories")
    // stories is always written, and each element is written as its own object by the input
    // adapter.
    BatchStoriesByIdInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.stories)
    // Worked cases: Present(true) writes true. If the value is absent and
    // serializeVariablesWithDefaultBooleanValues is set, false is written. If it is absent and
    // that flag is not set, the name is left out entirely.
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      // present() unwraps the Optional.Present value before BooleanAdapter writes it.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}

