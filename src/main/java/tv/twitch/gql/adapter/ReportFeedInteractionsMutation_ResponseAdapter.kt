/*
 * Reads and writes the ReportFeedInteractionsMutation response: Data holds a nullable
 * reportFeedInteractions object, which has an optional id, an optional isFetchNeeded flag and an
 * optional list of interactions. Each interaction must carry an id. Each fromJson fills local
 * variables in a selectName loop and builds the model after it, and each toJson writes every key
 * back in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReportFeedInteractionsMutation

object ReportFeedInteractionsMutation_ResponseAdapter {
  object Data : Adapter<ReportFeedInteractionsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("reportFeedInteractions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFeedInteractionsMutation.Data {
      var _reportFeedInteractions: ReportFeedInteractionsMutation.ReportFeedInteractions? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields reportFeedInteractions = null.
          0 -> _reportFeedInteractions = ReportFeedInteractions.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReportFeedInteractionsMutation.Data(
        reportFeedInteractions = _reportFeedInteractions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFeedInteractionsMutation.Data) {
      writer.name("reportFeedInteractions")
      ReportFeedInteractions.obj().nullable().toJson(writer, customScalarAdapters, value.reportFeedInteractions)
    }
  }

  object ReportFeedInteractions : Adapter<ReportFeedInteractionsMutation.ReportFeedInteractions> {
    /**
     * selectName returns 0, 1 or 2 following this order, which the when branches rely on. The loop
     * accepts the keys in any order in the JSON.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "isFetchNeeded", "interactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFeedInteractionsMutation.ReportFeedInteractions {
      var _id: String? = null
      var _isFetchNeeded: Boolean? = null
      var _interactions: List<ReportFeedInteractionsMutation.Interaction>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and isFetchNeeded use nullable adapters, so a JSON null and a missing key both end
          // up as null.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isFetchNeeded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of interaction objects, and nullable() accepts a null array.
          // The elements themselves are not wrapped in nullable().
          2 -> _interactions = Interaction.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReportFeedInteractionsMutation.ReportFeedInteractions(
        id = _id,
        isFetchNeeded = _isFetchNeeded,
        interactions = _interactions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFeedInteractionsMutation.ReportFeedInteractions) {
      // All three keys are written every time in fixed order, with JSON null for unset values.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isFetchNeeded")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFetchNeeded)
      writer.name("interactions")
      Interaction.obj().list().nullable().toJson(writer, customScalarAdapters, value.interactions)
    }
  }

  object Interaction : Adapter<ReportFeedInteractionsMutation.Interaction> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFeedInteractionsMutation.Interaction {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when an interaction object lacks its id.
      return ReportFeedInteractionsMutation.Interaction(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFeedInteractionsMutation.Interaction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

