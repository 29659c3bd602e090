/*
 * Writes the contentType variable of AvailableReactionsByContentTypeQuery by reusing the enum's
 * own response adapter for writing. Reading variables back from JSON is rejected.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.AvailableReactionsByContentTypeQuery
import tv.twitch.gql.type.adapter.ReactionsContentType_ResponseAdapter

object AvailableReactionsByContentTypeQuery_VariablesAdapter : Adapter<AvailableReactionsByContentTypeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeQuery {
    // Variables only travel to the server, so parsing them throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableReactionsByContentTypeQuery) {
    writer.name("contentType")
    // The enum value is written directly under contentType.
    ReactionsContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}

