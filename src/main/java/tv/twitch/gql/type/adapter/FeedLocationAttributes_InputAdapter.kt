/*
 * Adapter for FeedLocationAttributes whose toJson writes no fields, so the object the caller opens
 * for it is sent empty; reading always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedLocationAttributes

object FeedLocationAttributes_InputAdapter : Adapter<FeedLocationAttributes> {
  /**
   * As with the other input adapters, this type only flows into requests, so reading it is
   * rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedLocationAttributes =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedLocationAttributes,
  ) {
  }
}
