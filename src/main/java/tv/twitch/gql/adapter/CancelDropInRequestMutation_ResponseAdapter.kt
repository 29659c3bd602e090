/*
 * Converts CancelDropInRequestMutation's response between JSON and data classes. Data wraps
 * cancelGuestStarActiveDropIn, which wraps an optional error, which carries a code enum read by
 * CancelGuestStarDropInErrorCode_ResponseAdapter. Both outer levels are nullable and default to
 * null when missing, but once an error object is present its code is mandatory.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CancelDropInRequestMutation
import tv.twitch.gql.type.CancelGuestStarDropInErrorCode
import tv.twitch.gql.type.adapter.CancelGuestStarDropInErrorCode_ResponseAdapter

object CancelDropInRequestMutation_ResponseAdapter {
  object Data : Adapter<CancelDropInRequestMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("cancelGuestStarActiveDropIn")

    /**
     * Loops until selectName stops returning 0; if the key repeats, the last value read is kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDropInRequestMutation.Data {
      var _cancelGuestStarActiveDropIn: CancelDropInRequestMutation.CancelGuestStarActiveDropIn? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cancelGuestStarActiveDropIn = CancelGuestStarActiveDropIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelDropInRequestMutation.Data(
        cancelGuestStarActiveDropIn = _cancelGuestStarActiveDropIn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDropInRequestMutation.Data) {
      writer.name("cancelGuestStarActiveDropIn")
      // The key is always emitted, with JSON null when the field is null.
      CancelGuestStarActiveDropIn.obj().nullable().toJson(writer, customScalarAdapters, value.cancelGuestStarActiveDropIn)
    }
  }

  object CancelGuestStarActiveDropIn : Adapter<CancelDropInRequestMutation.CancelGuestStarActiveDropIn> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDropInRequestMutation.CancelGuestStarActiveDropIn {
      var _error: CancelDropInRequestMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets "error": null come back as a null error; otherwise obj() reads the
          // nested object through Error.fromJson.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent "error" key and an explicit null both give error = null, so the two cannot be
      // told apart afterwards.
      return CancelDropInRequestMutation.CancelGuestStarActiveDropIn(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDropInRequestMutation.CancelGuestStarActiveDropIn) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CancelDropInRequestMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDropInRequestMutation.Error {
      var _code: CancelGuestStarDropInErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is not wrapped in nullable(), so a JSON null code is not converted to
          // null here.
          0 -> _code = CancelGuestStarDropInErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "code" never matched, _code is null and the !! throws a NullPointerException, which
      // fails the whole parse.
      return CancelDropInRequestMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDropInRequestMutation.Error) {
      writer.name("code")
      // Writes the enum through the same adapter used for reading, so reading and writing share
      // one mapping.
      CancelGuestStarDropInErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

