/*
 * Handles UpdatePhoneNumberConfirmationErrorCode values in JSON: parsing reads one string and
 * resolves it through safeValueOf, and writing emits the value's rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationErrorCode

object UpdatePhoneNumberConfirmationErrorCode_ResponseAdapter : Adapter<UpdatePhoneNumberConfirmationErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberConfirmationErrorCode {
    // If nextString yields null, !! throws a NullPointerException and no lookup takes place.
    val rawValue = reader.nextString()!!
    return UpdatePhoneNumberConfirmationErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberConfirmationErrorCode,
  ) {
    // Writes the bare string; the caller provides the field name.
    writer.value(value.rawValue)
  }
}
