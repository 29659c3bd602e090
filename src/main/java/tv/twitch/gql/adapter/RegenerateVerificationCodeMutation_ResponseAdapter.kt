/*
 * Decodes and encodes the regenerateVerificationCode mutation result as a chain of three objects.
 * Data holds the mutation field, RegenerateVerificationCode holds request, and Request holds the
 * verification status. The two outer fields are nullable, so the chain can end early with null,
 * but once a request object is present its status is required. Each toJson writes its field name
 * and passes the value to the next adapter, which obj() wraps in object braces.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.RegenerateVerificationCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.VerificationStatus
import tv.twitch.gql.type.adapter.VerificationStatus_ResponseAdapter

object RegenerateVerificationCodeMutation_ResponseAdapter {
/**
 * Top-level mutation result; a null or absent regenerateVerificationCode gives RegenerateVerificationCodeMutation.Data with a null
 * field rather than an error.
 */
object Data : Adapter<RegenerateVerificationCodeMutation.Data> {
  private val RESPONSE_NAMES = listOf("regenerateVerificationCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegenerateVerificationCodeMutation.Data {
    var _regenerateVerificationCode: RegenerateVerificationCodeMutation.RegenerateVerificationCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            _regenerateVerificationCode =
            RegenerateVerificationCode.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RegenerateVerificationCodeMutation.Data(
      regenerateVerificationCode = _regenerateVerificationCode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegenerateVerificationCodeMutation.Data
  ) {
    writer.name("regenerateVerificationCode")
    RegenerateVerificationCode.obj().nullable().toJson(writer,
        customScalarAdapters, value.regenerateVerificationCode)
  }
}

object RegenerateVerificationCode : Adapter<RegenerateVerificationCodeMutation.RegenerateVerificationCode> {
  /**
   * request is the only field read; a JSON null here gives a RegenerateVerificationCode whose
   * request is null.
   */
  private val RESPONSE_NAMES = listOf("request")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegenerateVerificationCodeMutation.RegenerateVerificationCode {
    var _request: RegenerateVerificationCodeMutation.Request? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            _request =
            Request.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RegenerateVerificationCodeMutation.RegenerateVerificationCode(
      request = _request
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegenerateVerificationCodeMutation.RegenerateVerificationCode
  ) {
    writer.name("request")
    // A null request is written as JSON null rather than skipped.
    Request.obj().nullable().toJson(writer,
        customScalarAdapters, value.request)
  }
}

object Request : Adapter<RegenerateVerificationCodeMutation.Request> {
  private val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegenerateVerificationCodeMutation.Request {
    // status has no default; it stays null until the status name is matched.
    var _status: VerificationStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The enum adapter is used without nullable(), so status is treated as non-null.
        0 -> _status = VerificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If status was absent, the !! throws NullPointerException and the exception propagates out of
    // Request.fromJson.
    return RegenerateVerificationCodeMutation.Request(
      status = _status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegenerateVerificationCodeMutation.Request
  ) {
    writer.name("status")
    // status is always written, since the property cannot be null.
    VerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
}
