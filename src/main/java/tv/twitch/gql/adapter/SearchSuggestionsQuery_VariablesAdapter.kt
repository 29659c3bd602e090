/*
 * Writes the variables of a SearchSuggestionsQuery as JSON name/value pairs into an object the
 * caller has already begun, and refuses to read them back. The query fragment and request id are
 * always written. includeIsParticipatingDJ is written when present, or as false when the adapter
 * context asks for default booleans.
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
import tv.twitch.gql.SearchSuggestionsQuery

object SearchSuggestionsQuery_VariablesAdapter : Adapter<SearchSuggestionsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery {
    // Variables are only ever serialized, so any attempt to read them fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchSuggestionsQuery,
  ) {
    writer.name("queryFragment")
    StringAdapter.toJson(writer, customScalarAdapters, value.queryFragment)
    writer.name("requestId")
    StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      // The present value is written with the non-nullable boolean adapter, so it must hold true
      // or false rather than null.
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
