/*
 * Writes a SpendSubscriptionCreditInput as two required strings, broadcasterID then userID, into
 * an object the caller has opened; reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SpendSubscriptionCreditInput

object SpendSubscriptionCreditInput_InputAdapter : Adapter<SpendSubscriptionCreditInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendSubscriptionCreditInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SpendSubscriptionCreditInput,
  ) {
    // Both keys are always written, because neither field is wrapped in Optional; empty strings
    // are passed through as they are by StringAdapter.
    writer.name("broadcasterID")
    StringAdapter.toJson(writer, customScalarAdapters, value.broadcasterID)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
