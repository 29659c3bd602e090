/*
 * Converts BlockContext to and from its JSON string. BlockUserInput_InputAdapter also calls it,
 * wrapped in nullable(), to write sourceContext.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BlockContext

object BlockContext_ResponseAdapter : Adapter<BlockContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockContext {
    // A null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return BlockContext.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BlockContext,
  ) {
    writer.value(value.rawValue)
  }
}
