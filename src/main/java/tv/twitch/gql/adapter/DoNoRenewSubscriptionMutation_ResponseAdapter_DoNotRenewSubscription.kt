package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.DoNoRenewSubscriptionMutation
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode
import tv.twitch.gql.type.adapter.DoNotRenewSubscriptionErrorCode_ResponseAdapter

/**
 * Reads and writes the mutation payload, which has only its error code.
 */
object `DoNoRenewSubscriptionMutation_ResponseAdapter$DoNotRenewSubscription` : Adapter<DoNoRenewSubscriptionMutation.DoNotRenewSubscription> {
  private val RESPONSE_NAMES: List<String> = listOf("errorCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNoRenewSubscriptionMutation.DoNotRenewSubscription {
    var errorCode: DoNotRenewSubscriptionErrorCode? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // errorCode is nullable; null means the response carried no error code.
        0 -> errorCode = DoNotRenewSubscriptionErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DoNoRenewSubscriptionMutation.DoNotRenewSubscription(
      errorCode = errorCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DoNoRenewSubscriptionMutation.DoNotRenewSubscription) {
    writer.name("errorCode")
    // Always writes the errorCode key, with null when there is no code.
    DoNotRenewSubscriptionErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
  }
}
