/*
 * Serializes ColdStartSearchSuggestionsQuery variables for the request, and parsing them throws.
 * locale and languageTagID are plain non-null strings written every time, while
 * includeIsParticipatingDJ is an Optional boolean.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import tv.twitch.gql.ColdStartSearchSuggestionsQuery

object ColdStartSearchSuggestionsQuery_VariablesAdapter : Adapter<ColdStartSearchSuggestionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery {
    // Variables are only written, never read, so this path throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery) {
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, value.locale)
    writer.name("languageTagID")
    StringAdapter.toJson(writer, customScalarAdapters, value.languageTagID)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      // Because BooleanAdapter sits under present(), a present value must be true or false, and
      // null is not accepted.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
