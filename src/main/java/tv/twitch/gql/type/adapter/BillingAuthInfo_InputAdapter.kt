/*
 * Serializes BillingAuthInfo as GraphQL input whose two string fields are both Optional, so an
 * all-absent value writes no keys. fromJson always throws IllegalStateException, since the type is
 * only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.BillingAuthInfo

object BillingAuthInfo_InputAdapter : Adapter<BillingAuthInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BillingAuthInfo =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BillingAuthInfo,
  ) {
    // Absent omits the key, while Present(null) writes an explicit null, so the two cases produce
    // different JSON.
    if (value.recurlyFraudSessionID is Optional.Present) {
      writer.name("recurlyFraudSessionID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.recurlyFraudSessionID)
    }
    // This field is checked independently of the first, so either key can appear alone.
    if (value.threeDSecureActionResultTokenID is Optional.Present) {
      writer.name("threeDSecureActionResultTokenID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.threeDSecureActionResultTokenID)
    }
  }
}
