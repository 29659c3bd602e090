/*
 * Serializes the variables of ProfileFromClipIdQuery to JSON as name/value pairs without any
 * object braces, so the caller must already have begun a JSON object. Reading is not supported,
 * because fromJson always throws. clipSlugId and includeActiveStream are always written. Whether
 * includeIsParticipatingDJ appears depends on whether it is present and on the adapter context.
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
import tv.twitch.gql.ProfileFromClipIdQuery

object ProfileFromClipIdQuery_VariablesAdapter : Adapter<ProfileFromClipIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery {
    // Variables are only ever sent, never parsed, so any read attempt fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery) {
    writer.name("clipSlugId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clipSlugId)
    writer.name("includeActiveStream")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeActiveStream)
    // An absent value normally leaves the key out. For example, Absent with the context flag off
    // writes nothing, and with the flag on it writes false.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // absent value: write the default when the context asks for defaults
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
