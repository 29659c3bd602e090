/*
 * Converts the LinkTwitchAccountErrorCode enum to and from its wire string, reading with
 * safeValueOf and writing its rawValue.
 */
package com.amazon.gaming.gql.type.adapter

import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkTwitchAccountErrorCode_ResponseAdapter : Adapter<LinkTwitchAccountErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountErrorCode {
    // The !! throws NullPointerException if the field is JSON null. Mapping the raw string to a
    // constant is left to safeValueOf.
    val rawValue = reader.nextString()!!
    return LinkTwitchAccountErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LinkTwitchAccountErrorCode,
  ) {
    // Writes rawValue, the string fromJson reads.
    writer.value(value.rawValue)
  }
}
