/*
 * Converts the SignupForPrimeStatus enum to and from its wire string, reading with safeValueOf and
 * writing its rawValue.
 */
package com.amazon.gaming.gql.type.adapter

import com.amazon.gaming.gql.type.SignupForPrimeStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignupForPrimeStatus_ResponseAdapter : Adapter<SignupForPrimeStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupForPrimeStatus {
    // If the field is JSON null, the !! throws NullPointerException. Any other string goes to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return SignupForPrimeStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignupForPrimeStatus,
  ) {
    // Writes rawValue, the string fromJson reads.
    writer.value(value.rawValue)
  }
}
