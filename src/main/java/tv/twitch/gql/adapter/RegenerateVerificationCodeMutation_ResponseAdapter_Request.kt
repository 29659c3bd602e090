package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.RegenerateVerificationCodeMutation.Request
import tv.twitch.gql.type.VerificationStatus
import tv.twitch.gql.type.adapter.VerificationStatus_ResponseAdapter

/**
 * The status field is required; the enum adapter maps the JSON value to VerificationStatus.
 */
object `RegenerateVerificationCodeMutation_ResponseAdapter$Request` : Adapter<Request> {
  private val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
    var _status: VerificationStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _status = VerificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if status was absent from the response.
    return Request(
      status = _status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Request
  ) {
    writer.name("status")
    VerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
