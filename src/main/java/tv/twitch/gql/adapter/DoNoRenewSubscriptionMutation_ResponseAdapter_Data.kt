package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.DoNoRenewSubscriptionMutation

/**
 * Top-level Data of the mutation, holding only doNotRenewSubscription, which may be null.
 */
object `DoNoRenewSubscriptionMutation_ResponseAdapter$Data` : Adapter<DoNoRenewSubscriptionMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("doNotRenewSubscription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNoRenewSubscriptionMutation.Data {
    var doNotRenewSubscription: DoNoRenewSubscriptionMutation.DoNotRenewSubscription? = null

    // Loops until a key outside RESPONSE_NAMES comes up; if doNotRenewSubscription never appears,
    // it stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() here has no buffering, since this object is read once in a single pass; a JSON
        // null gives null.
        0 -> doNotRenewSubscription = `DoNoRenewSubscriptionMutation_ResponseAdapter$DoNotRenewSubscription`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DoNoRenewSubscriptionMutation.Data(
      doNotRenewSubscription = doNotRenewSubscription
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DoNoRenewSubscriptionMutation.Data) {
    writer.name("doNotRenewSubscription")
    // A null value is written as JSON null, not left out, so fromJson reads it back as null.
    `DoNoRenewSubscriptionMutation_ResponseAdapter$DoNotRenewSubscription`.obj().nullable().toJson(writer, customScalarAdapters, value.doNotRenewSubscription)
  }
}
