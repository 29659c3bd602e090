/*
 * Converts the response JSON for UpdateUserProductConsentMutation into Kotlin models and back.
 * Data reads the "updateUserProductConsent" object through UpdateUserProductConsent, which reads
 * only the nullable "errorCode" enum through the generated UpdateUserProductConsentErrorCode
 * adapter. Both levels are nullable, so the parsed result can be null at the top or hold a null
 * errorCode. toJson writes those nulls back out as JSON null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserProductConsentMutation
import tv.twitch.gql.type.UpdateUserProductConsentErrorCode
import tv.twitch.gql.type.adapter.UpdateUserProductConsentErrorCode_ResponseAdapter

object UpdateUserProductConsentMutation_ResponseAdapter {

  object Data: Adapter<UpdateUserProductConsentMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateUserProductConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProductConsentMutation.Data {
      var _updateUserProductConsent: UpdateUserProductConsentMutation.UpdateUserProductConsent? = null
      // For {"updateUserProductConsent": {...}}, the first selectName call returns 0 and the
      // branch below parses the object. The next call returns a value outside the list, which ends
      // the loop.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key or a JSON null both leave the variable null, so the Data built below
          // cannot tell the two cases apart.
          0 -> _updateUserProductConsent = UpdateUserProductConsent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateUserProductConsentMutation.Data(
        updateUserProductConsent = _updateUserProductConsent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProductConsentMutation.Data) {
      writer.name("updateUserProductConsent")
      UpdateUserProductConsent.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserProductConsent)
    }
  }

  object UpdateUserProductConsent: Adapter<UpdateUserProductConsentMutation.UpdateUserProductConsent> {
    private val RESPONSE_NAMES: List<String> = listOf("errorCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProductConsentMutation.UpdateUserProductConsent {
      var _errorCode: UpdateUserProductConsentErrorCode? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter turns the JSON value into an UpdateUserProductConsentErrorCode, and
          // nullable() passes a JSON null through as null without calling it.
          0 -> _errorCode = UpdateUserProductConsentErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateUserProductConsentMutation.UpdateUserProductConsent(
        errorCode = _errorCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProductConsentMutation.UpdateUserProductConsent) {
      writer.name("errorCode")
      // "errorCode" is written even when the value is null, so the key is always present in the
      // output.
      UpdateUserProductConsentErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
    }
  }
}
