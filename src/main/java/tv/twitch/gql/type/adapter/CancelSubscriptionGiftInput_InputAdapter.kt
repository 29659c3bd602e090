/*
 * Serializes CancelSubscriptionGiftInput as GraphQL input with two required strings, originID then
 * productID, both always written. Parsing this type is refused with IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CancelSubscriptionGiftInput

object CancelSubscriptionGiftInput_InputAdapter : Adapter<CancelSubscriptionGiftInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelSubscriptionGiftInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelSubscriptionGiftInput,
  ) {
    // The keys are emitted in this fixed order inside the object the caller has opened. Neither
    // field is Optional, so neither can be omitted.
    writer.name("originID")
    StringAdapter.toJson(writer, customScalarAdapters, value.originID)
    writer.name("productID")
    StringAdapter.toJson(writer, customScalarAdapters, value.productID)
  }
}
