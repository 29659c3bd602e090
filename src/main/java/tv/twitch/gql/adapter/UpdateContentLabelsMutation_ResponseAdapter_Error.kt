package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UpdateContentLabelsMutation
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode
import tv.twitch.gql.type.adapter.SetContentClassificationLabelsErrorCode_ResponseAdapter

/**
 * Both fields are required: a response lacking either one fails at construction.
 */
object `UpdateContentLabelsMutation_ResponseAdapter$Error` : Adapter<UpdateContentLabelsMutation.Error> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "code",
    "message",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.Error {
    var code: SetContentClassificationLabelsErrorCode? = null
    var message: String? = null

    // Keys may arrive in any order; unknown keys end the loop through the else branch.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = SetContentClassificationLabelsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException if code or message never appeared in the object.
    return UpdateContentLabelsMutation.Error(
      code = code!!,
      message = message!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.Error,
  ) {
    writer.name("code")
    SetContentClassificationLabelsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
