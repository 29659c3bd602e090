/*
 * Writes the GuestStarSelfConnectionQuery variables as one "options" field, holding an object from
 * the GuestStarSessionOptions input adapter. fromJson always throws, so the adapter works in one
 * direction only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSelfConnectionQuery
import tv.twitch.gql.type.adapter.GuestStarSessionOptions_InputAdapter

object GuestStarSelfConnectionQuery_VariablesAdapter : Adapter<GuestStarSelfConnectionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfConnectionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSelfConnectionQuery) {
    writer.name("options")
    // Without nullable(), options is always written as an object. obj() supplies its braces around
    // the fields that the input adapter writes.
    GuestStarSessionOptions_InputAdapter.obj().toJson(writer, customScalarAdapters, value.options)
  }
}

