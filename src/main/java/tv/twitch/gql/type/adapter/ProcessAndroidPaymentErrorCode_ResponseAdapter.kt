/*
 * Handles ProcessAndroidPaymentErrorCode in JSON as a bare string: fromJson resolves the text
 * through safeValueOf, and toJson writes the rawValue so a written value reads back the same way.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ProcessAndroidPaymentErrorCode

object ProcessAndroidPaymentErrorCode_ResponseAdapter : Adapter<ProcessAndroidPaymentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcessAndroidPaymentErrorCode {
    // A null result from nextString throws NullPointerException at the !!.
    val rawValue = reader.nextString()!!
    return ProcessAndroidPaymentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProcessAndroidPaymentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
