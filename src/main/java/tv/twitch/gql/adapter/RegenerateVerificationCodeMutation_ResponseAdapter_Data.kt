package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegenerateVerificationCodeMutation.Data
import tv.twitch.gql.RegenerateVerificationCodeMutation.RegenerateVerificationCode

/**
 * Top-level mutation result; a null or absent regenerateVerificationCode gives Data with a null
 * field rather than an error.
 */
object `RegenerateVerificationCodeMutation_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("regenerateVerificationCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _regenerateVerificationCode: RegenerateVerificationCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Nullable wrapper so a JSON null is kept as null instead of parsed as an object.
        0 ->
            _regenerateVerificationCode =
            `RegenerateVerificationCodeMutation_ResponseAdapter$RegenerateVerificationCode`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      regenerateVerificationCode = _regenerateVerificationCode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data
  ) {
    // The key is always written, with a JSON null when the mutation result is null.
    writer.name("regenerateVerificationCode")
    `RegenerateVerificationCodeMutation_ResponseAdapter$RegenerateVerificationCode`.obj().nullable().toJson(writer,
        customScalarAdapters, value.regenerateVerificationCode)
  }
}
