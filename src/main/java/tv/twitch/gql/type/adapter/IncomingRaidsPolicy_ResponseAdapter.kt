/*
 * Reads IncomingRaidsPolicy from a JSON string via safeValueOf and writes it back as rawValue.
 * Neither method uses customScalarAdapters.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.IncomingRaidsPolicy

object IncomingRaidsPolicy_ResponseAdapter : Adapter<IncomingRaidsPolicy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IncomingRaidsPolicy {
    // nextString advances the reader past the token; !! throws NullPointerException on null.
    val rawValue = reader.nextString()!!
    return IncomingRaidsPolicy.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IncomingRaidsPolicy,
  ) {
    writer.value(value.rawValue)
  }
}
