/*
 * Serializes SubscriptionReferrerData for a GraphQL request, and parsing throws. All four
 * properties are optional and skipped unless Present, so a value with every property Absent writes
 * no keys. Three of them are plain nullable strings, while qrGeneratedAt is the Time custom
 * scalar.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SubscriptionReferrerData
import tv.twitch.gql.type.Time

public object SubscriptionReferrerData_InputAdapter : Adapter<SubscriptionReferrerData> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionReferrerData {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionReferrerData,
  ) {
    if (value.attributionToken is Optional.Present) {
      writer.name("attributionToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.attributionToken)
    }
    if (value.channelID is Optional.Present) {
      writer.name("channelID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelID)
    }
    if (value.qrGeneratedAt is Optional.Present) {
      writer.name("qrGeneratedAt")
      // The Time adapter is looked up on each call from the CustomScalarAdapters passed in, typed
      // as String. The JSON form of this timestamp therefore depends on what the client registered
      // for Time, not on this file.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer, customScalarAdapters, value.qrGeneratedAt)
    }
    if (value.referrerID is Optional.Present) {
      writer.name("referrerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.referrerID)
    }
  }
}
