/*
 * Converts the PrimeSignupStatus enum to and from its wire string, reading with safeValueOf and
 * writing its rawValue.
 */
package com.amazon.gaming.gql.type.adapter

import com.amazon.gaming.gql.type.PrimeSignupStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrimeSignupStatus_ResponseAdapter : Adapter<PrimeSignupStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimeSignupStatus {
    // A JSON null makes the !! throw a NullPointerException. Other strings go to safeValueOf for
    // mapping.
    val rawValue = reader.nextString()!!
    return PrimeSignupStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrimeSignupStatus,
  ) {
    // Writes rawValue, the string fromJson reads.
    writer.value(value.rawValue)
  }
}
