/*
 * Converts the SignupForPrimeErrorCode enum to and from its wire string, reading with safeValueOf
 * and writing its rawValue.
 */
package com.amazon.gaming.gql.type.adapter

import com.amazon.gaming.gql.type.SignupForPrimeErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignupForPrimeErrorCode_ResponseAdapter : Adapter<SignupForPrimeErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupForPrimeErrorCode {
    // The !! throws NullPointerException if the field is JSON null. Mapping the raw string to a
    // constant is left to safeValueOf.
    val rawValue = reader.nextString()!!
    return SignupForPrimeErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignupForPrimeErrorCode,
  ) {
    // Writes rawValue, the string fromJson reads.
    writer.value(value.rawValue)
  }
}
