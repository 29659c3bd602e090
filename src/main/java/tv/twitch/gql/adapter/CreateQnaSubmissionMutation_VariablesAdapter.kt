/*
 * Writes the variables of CreateQnaSubmissionMutation as JSON in a fixed order: "channelID" as a
 * string, then "input" as a nested object. fromJson always throws because variables only go out.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateQnaSubmissionMutation
import tv.twitch.gql.type.adapter.CreateQuestionAndAnswerSubmissionInput_InputAdapter

object CreateQnaSubmissionMutation_VariablesAdapter : Adapter<CreateQnaSubmissionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQnaSubmissionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateQnaSubmissionMutation) {
    writer.name("channelID")
    // Both variables are required, so neither key is ever omitted, unlike the Optional-guarded
    // variables written elsewhere here.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("input")
    CreateQuestionAndAnswerSubmissionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

