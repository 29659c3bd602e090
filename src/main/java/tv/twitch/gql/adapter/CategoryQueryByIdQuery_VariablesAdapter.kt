/*
 * Writes the optional id variable of CategoryQueryByIdQuery. Reading variables back always throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.CategoryQueryByIdQuery

object CategoryQueryByIdQuery_VariablesAdapter : Adapter<CategoryQueryByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryByIdQuery) {
    // Absent omits the id key entirely. Present(null) writes "id": null, and Present("5") writes
    // "id": "5". present() unwraps the Optional for NullableStringAdapter, so omitted and explicit
    // null stay distinct in the request JSON.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}

