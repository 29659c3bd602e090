/*
 * Reads an UpdatePhoneNumberFlow from one JSON string via safeValueOf and writes it back as its
 * rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdatePhoneNumberFlow

object UpdatePhoneNumberFlow_ResponseAdapter : Adapter<UpdatePhoneNumberFlow> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberFlow {
    // The !! ends parsing with a NullPointerException when nextString returns null.
    val rawValue = reader.nextString()!!
    return UpdatePhoneNumberFlow.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberFlow,
  ) {
    // The written text comes from rawValue, not from the Kotlin constant name.
    writer.value(value.rawValue)
  }
}
