/*
 * Reads and writes the JSON result of the doNotRenewSubscription mutation. Data takes the one
 * top-level field and passes its object to DoNotRenewSubscription through a nullable object
 * wrapper. That wrapper opens and closes the JSON object and maps JSON null to null.
 * DoNotRenewSubscription reads the optional errorCode through the enum's own response adapter,
 * also made nullable. Neither object is buffered, because neither adapter rewinds.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DoNoRenewSubscriptionMutation
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode
import tv.twitch.gql.type.adapter.DoNotRenewSubscriptionErrorCode_ResponseAdapter

object DoNoRenewSubscriptionMutation_ResponseAdapter {
object Data : Adapter<DoNoRenewSubscriptionMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("doNotRenewSubscription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNoRenewSubscriptionMutation.Data {
    var doNotRenewSubscription: DoNoRenewSubscriptionMutation.DoNotRenewSubscription? = null

    // The loop runs until selectName returns -1 at the end of the object; the when only handles
    // index 0, so any other result breaks out.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> doNotRenewSubscription = DoNotRenewSubscription.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DoNoRenewSubscriptionMutation.Data(
      doNotRenewSubscription = doNotRenewSubscription
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DoNoRenewSubscriptionMutation.Data) {
    writer.name("doNotRenewSubscription")
    DoNotRenewSubscription.obj().nullable().toJson(writer, customScalarAdapters, value.doNotRenewSubscription)
  }
}

object DoNotRenewSubscription : Adapter<DoNoRenewSubscriptionMutation.DoNotRenewSubscription> {
  private val RESPONSE_NAMES: List<String> = listOf("errorCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNoRenewSubscriptionMutation.DoNotRenewSubscription {
    var errorCode: DoNotRenewSubscriptionErrorCode? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errorCode = DoNotRenewSubscriptionErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // errorCode stays null both when the field is absent and when it is JSON null, so the model
    // cannot tell these two cases apart.
    return DoNoRenewSubscriptionMutation.DoNotRenewSubscription(
      errorCode = errorCode
    )
  }

  /**
   * errorCode is written even when it is null; the nullable wrapper then emits a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DoNoRenewSubscriptionMutation.DoNotRenewSubscription) {
    writer.name("errorCode")
    DoNotRenewSubscriptionErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
  }
}
}
