/*
 * Maps EnrollmentType to and from its JSON string, reading through safeValueOf and writing
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.EnrollmentType

object EnrollmentType_ResponseAdapter : Adapter<EnrollmentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollmentType {
    // A null from nextString is turned into a NullPointerException by !!.
    val rawValue = reader.nextString()!!
    return EnrollmentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnrollmentType,
  ) {
    writer.value(value.rawValue)
  }
}
