package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegenerateVerificationCodeMutation.RegenerateVerificationCode
import tv.twitch.gql.RegenerateVerificationCodeMutation.Request

/**
 * Holds the request of the regenerate result; request may be null, so its absence is not an error
 * at this level.
 */
object `RegenerateVerificationCodeMutation_ResponseAdapter$RegenerateVerificationCode` : Adapter<RegenerateVerificationCode> {
  private val RESPONSE_NAMES = listOf("request")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegenerateVerificationCode {
    var _request: Request? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent key or a JSON null both leave request null.
        0 ->
            _request =
            `RegenerateVerificationCodeMutation_ResponseAdapter$Request`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RegenerateVerificationCode(
      request = _request
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegenerateVerificationCode
  ) {
    // Written even when null, so a round trip keeps an explicit null.
    writer.name("request")
    `RegenerateVerificationCodeMutation_ResponseAdapter$Request`.obj().nullable().toJson(writer,
        customScalarAdapters, value.request)
  }
}
