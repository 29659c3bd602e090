/*
 * Serializes a ReportFeedInteractionsInput by handing each field to another adapter; reading one
 * back throws IllegalStateException. ingress is the only field that may be left out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ReportFeedInteractionsInput

object ReportFeedInteractionsInput_InputAdapter : Adapter<ReportFeedInteractionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReportFeedInteractionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReportFeedInteractionsInput,
  ) {
    writer.name("context")
    // obj() opens and closes a JSON object around RecommendationsContext_InputAdapter, which
    // writes only the inner name/value pairs.
    RecommendationsContext_InputAdapter.obj().toJson(writer, customScalarAdapters, value.context)
    writer.name("feedLocation")
    FeedLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.feedLocation)

    if (value.ingress is Optional.Present) {
      writer.name("ingress")
      // nullable() lets a Present(null) ingress be written as JSON null, while Absent omits the
      // key entirely.
      Ingress_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.ingress)
    }

    writer.name("interactions")
    // The wrappers compose inside out: each element is an object or null, and list() writes them
    // all as one JSON array, so [a, null] becomes [{...}, null]. The list itself is not wrapped in
    // nullable().
    FeedInteractionInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.interactions)
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
  }
}
