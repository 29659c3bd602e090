/*
 * Writes a DoNotRenewSubscriptionInput as name/value pairs for a request body, and rejects
 * deserialization because it is an input type. The two optional fields come first and are skipped
 * when Absent. reasonCode, subscriptionID and userID are always written, in that order, with no
 * Optional check.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.DoNotRenewSubscriptionInput

object DoNotRenewSubscriptionInput_InputAdapter : Adapter<DoNotRenewSubscriptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNotRenewSubscriptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DoNotRenewSubscriptionInput,
  ) {
    // Present(null) still emits the key with a JSON null, which the server receives differently
    // from a key that is left out.
    if (value.isPendingAcknowledge is Optional.Present) {
      writer.name("isPendingAcknowledge")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPendingAcknowledge)
    }
    if (value.reason is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reason)
    }
    writer.name("reasonCode")
    // This enum is required and written unconditionally. It goes through the same adapter used on
    // the response side rather than through a separate input adapter.
    DoNotRenewSubscriptionReasonCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.reasonCode)
    writer.name("subscriptionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionID)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
