/*
 * Converts the updateStorySummary mutation response. Data reads the "updateStorySummary" object
 * and passes it to UpdateStorySummary, which reads a single nullable "isSuccessful" flag. Both
 * fromJson methods loop with selectName until it returns something other than a listed index, then
 * build the model. Both toJson methods emit the same keys back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateBriefSummaryMutation

object UpdateBriefSummaryMutation_ResponseAdapter {
  object Data : Adapter<UpdateBriefSummaryMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateStorySummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBriefSummaryMutation.Data {
      var _updateStorySummary: UpdateBriefSummaryMutation.UpdateStorySummary? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With nullable(), a JSON null for updateStorySummary yields a null field, and
          // UpdateStorySummary is never called.
          0 -> _updateStorySummary = UpdateStorySummary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBriefSummaryMutation.Data(
        updateStorySummary = _updateStorySummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBriefSummaryMutation.Data) {
      writer.name("updateStorySummary")
      UpdateStorySummary.obj().nullable().toJson(writer, customScalarAdapters, value.updateStorySummary)
    }
  }

  object UpdateStorySummary : Adapter<UpdateBriefSummaryMutation.UpdateStorySummary> {
    private val RESPONSE_NAMES: List<String> = listOf("isSuccessful")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBriefSummaryMutation.UpdateStorySummary {
      var _isSuccessful: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter maps true, false and null directly, so isSuccessful has three
          // states. For example, {"isSuccessful":null} gives null, and so does a missing key.
          0 -> _isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBriefSummaryMutation.UpdateStorySummary(
        isSuccessful = _isSuccessful
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBriefSummaryMutation.UpdateStorySummary) {
      writer.name("isSuccessful")
      // A null isSuccessful is written as JSON null rather than left out, so the key is always
      // present in the output.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)
    }
  }
}

