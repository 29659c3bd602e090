/*
 * Writes the variables of a SearchForQuery as JSON name/value pairs into an object the caller has
 * already begun, and refuses to read them back. The query string, the platform and both
 * freeform-tag flags are always written. The two Optional fields are written only when present,
 * and one of them falls back to false when the adapter context asks for default booleans.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.type.adapter.SearchForTarget_InputAdapter

object SearchForQuery_VariablesAdapter : Adapter<SearchForQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery {
    // Variables are only ever serialized for a request, so every call to read them fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchForQuery,
  ) {
    writer.name("userQuery")
    StringAdapter.toJson(writer, customScalarAdapters, value.userQuery)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    // An absent target is left out entirely rather than written as null. A present target may
    // still hold null, which the nullable wrapper writes as a JSON null.
    if (value.target is Optional.Present) {
      writer.name("target")
      SearchForTarget_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.target)
    }
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    writer.name("includesFreeformTagsInSearch")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTagsInSearch)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
