/*
 * UpdatePhoneNumberContext is carried as a JSON string: fromJson passes the read text to
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdatePhoneNumberContext

object UpdatePhoneNumberContext_ResponseAdapter : Adapter<UpdatePhoneNumberContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberContext {
    // A null read stops at !! with a NullPointerException; any other text is handed on unchanged.
    val rawValue = reader.nextString()!!
    return UpdatePhoneNumberContext.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberContext,
  ) {
    writer.value(value.rawValue)
  }
}
