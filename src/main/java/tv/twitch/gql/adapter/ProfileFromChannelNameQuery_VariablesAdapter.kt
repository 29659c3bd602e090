/*
 * Turns the variables of a ProfileFromChannelNameQuery into JSON fields for a GraphQL request and
 * only writes them, so reading throws. channelName and includeActiveStream are always written.
 * includeIsParticipatingDJ is written only when it is set or when the adapter context asks for
 * defaults.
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
import tv.twitch.gql.ProfileFromChannelNameQuery

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
object ProfileFromChannelNameQuery_VariablesAdapter : Adapter<ProfileFromChannelNameQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery {
    // Variables only go out with a request and are never parsed back, so this direction always
    // fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery) {
    // Only name/value pairs are written here, so the caller must have opened the enclosing JSON
    // object.
    writer.name("channelName")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    writer.name("includeActiveStream")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeActiveStream)
    // An absent optional is skipped, so the server can apply its own default, unless the context
    // flag below is set.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      // With the flag set, an absent value becomes false, giving e.g.
      // "includeIsParticipatingDJ":false after the two required fields.
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
