/*
 * Serializes a FeedSwitchLocationInput into GraphQL input JSON, pairing a from-side and a to-side
 * of feed location, optional location attributes and session ID. Fields are written in
 * alphabetical order. Both locations and both session IDs are always written, while each
 * attributes object is written only when its Optional is Present. Decoding throws because input
 * types never appear in responses.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.FeedSwitchLocationInput

object FeedSwitchLocationInput_InputAdapter : Adapter<FeedSwitchLocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedSwitchLocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedSwitchLocationInput,
  ) {
    writer.name("fromFeedLocation")
    FeedLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.fromFeedLocation)
    if (value.fromFeedLocationAttributes is Optional.Present) {
      writer.name("fromFeedLocationAttributes")
      // The attributes object is delegated to FeedLocationAttributes_InputAdapter via obj(), which
      // writes the surrounding braces; Present(null) becomes a JSON null rather than an object.
      FeedLocationAttributes_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.fromFeedLocationAttributes as Optional.Present)
    }
    writer.name("fromSessionID")
    // fromSessionID and toSessionID use the non-null StringAdapter, so both session IDs are
    // required on every instance.
    StringAdapter.toJson(writer, customScalarAdapters, value.fromSessionID)
    writer.name("toFeedLocation")
    FeedLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.toFeedLocation)
    if (value.toFeedLocationAttributes is Optional.Present) {
      writer.name("toFeedLocationAttributes")
      FeedLocationAttributes_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.toFeedLocationAttributes as Optional.Present)
    }
    writer.name("toSessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.toSessionID)
  }
}
