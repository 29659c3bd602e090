/*
 * Writes the single input variable of ReportFeedInteractionsMutation as an "input" JSON object
 * through ReportFeedInteractionsInput_InputAdapter. Reading variables back from JSON throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReportFeedInteractionsMutation
import tv.twitch.gql.type.adapter.ReportFeedInteractionsInput_InputAdapter

object ReportFeedInteractionsMutation_VariablesAdapter : Adapter<ReportFeedInteractionsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFeedInteractionsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFeedInteractionsMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are enclosed in a nested JSON object under
    // the input key.
    ReportFeedInteractionsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

