/*
 * Maps RevokePurchaseStatus to and from a JSON string. It reads through safeValueOf and writes the
 * value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RevokePurchaseStatus

object RevokePurchaseStatus_ResponseAdapter : Adapter<RevokePurchaseStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokePurchaseStatus {
    // A null from nextString fails at the !! with NullPointerException, before the enum is looked
    // up.
    val rawValue = reader.nextString()!!
    return RevokePurchaseStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RevokePurchaseStatus,
  ) {
    writer.value(value.rawValue)
  }
}
