/*
 * Maps BitsProductType to and from a bare JSON string, looking up read text with safeValueOf and
 * writing the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BitsProductType

object BitsProductType_ResponseAdapter : Adapter<BitsProductType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductType {
    // The !! makes a null from the reader throw.
    val rawValue = reader.nextString()!!
    return BitsProductType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BitsProductType,
  ) {
    writer.value(value.rawValue)
  }
}
