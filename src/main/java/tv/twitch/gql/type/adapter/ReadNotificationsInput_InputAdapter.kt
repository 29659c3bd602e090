/*
 * Writes a ReadNotificationsInput as a single ids field holding a JSON array of strings, and
 * refuses to read one. The caller must have opened the enclosing object, because toJson only emits
 * the name and value.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.type.ReadNotificationsInput

object ReadNotificationsInput_InputAdapter : Adapter<ReadNotificationsInput> {
  /**
   * Any call throws IllegalStateException, so this adapter only writes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadNotificationsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReadNotificationsInput,
  ) {
    writer.name("ids")
    // list() wraps StringAdapter so that each id is written as an array element. An empty list
    // gives "ids": [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
  }
}
