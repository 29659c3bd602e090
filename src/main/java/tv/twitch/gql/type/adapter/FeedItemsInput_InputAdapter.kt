/*
 * Serializes a FeedItemsInput into the JSON writer as GraphQL input, writing one name/value pair
 * per field in alphabetical field order. Reading the type back is not supported. context,
 * feedLocation and requestID are always written. Every other field is written only when its
 * Optional is Present, so Optional.Absent leaves the key out entirely. Nested input objects are
 * delegated to other *_InputAdapter objects through obj(), which supplies their enclosing braces.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FeedItemsInput

object FeedItemsInput_InputAdapter : Adapter<FeedItemsInput> {
  /**
   * Input objects only go from client to server, so any attempt to decode one fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedItemsInput,
  ) {
    // present() unwraps the Optional, and nullable() lets Present(null) write an explicit JSON
    // null, which is not the same as leaving the key out.
    if (value.adAttributes is Optional.Present) {
      writer.name("adAttributes")
      FeedAdAttributes_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.adAttributes)
    }
    writer.name("context")
    RecommendationsContext_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.context)
    // The cursor adapter is looked up in customScalarAdapters by the Cursor scalar type, so the
    // encoding depends on what the caller registered for that scalar.
    if (value.fallbackCursor is Optional.Present) {
      writer.name("fallbackCursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).present().toJson(writer,
          customScalarAdapters, value.fallbackCursor)
    }
    writer.name("feedLocation")
    FeedLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.feedLocation)
    if (value.feedLocationAttributes is Optional.Present) {
      writer.name("feedLocationAttributes")
      FeedLocationAttributes_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.feedLocationAttributes)
    }
    if (value.ingress is Optional.Present) {
      writer.name("ingress")
      Ingress_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.ingress)
    }
    // Example: Present(20) writes "limit":20, Present(null) writes "limit":null, and Absent writes
    // nothing at all.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    // Each interaction is written as an object inside a JSON array; a Present(null) list writes
    // null instead of an array.
    if (value.pendingInteractions is Optional.Present) {
      writer.name("pendingInteractions")
      FeedInteractionInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.pendingInteractions)
    }
    writer.name("requestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.requestID)
    if (value.sessionID is Optional.Present) {
      writer.name("sessionID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sessionID)
    }
    if (value.variantOverride is Optional.Present) {
      writer.name("variantOverride")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.variantOverride)
    }
  }
}
