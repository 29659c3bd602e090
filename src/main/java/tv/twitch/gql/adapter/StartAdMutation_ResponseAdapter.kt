/*
 * Reads and writes the StartAdMutation response through three nested adapters: Data holds an
 * optional startAd, StartAd holds an optional error, and Error holds a required code converted by
 * StartAdErrorCode_ResponseAdapter. Each fromJson pulls fields by name until the current object
 * has no listed name left. Each toJson writes every field back, including explicit nulls.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StartAdMutation
import tv.twitch.gql.type.StartAdErrorCode
import tv.twitch.gql.type.adapter.StartAdErrorCode_ResponseAdapter

object StartAdMutation_ResponseAdapter {
  object Data : Adapter<StartAdMutation.Data> {
    /**
     * The position of each name here is the number the when branch in fromJson matches, so the
     * list and the branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("startAd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdMutation.Data {
      var _startAd: StartAdMutation.StartAd? = null
      // selectName gives the index of the next listed name, and once the object is exhausted it
      // gives an index outside the list, which breaks the loop; a missing startAd leaves the field
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null startAd, and obj() consumes the braces of a
          // non-null object before StartAd reads its fields.
          0 -> _startAd = StartAd.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartAdMutation.Data(
        startAd = _startAd
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAdMutation.Data) {
      writer.name("startAd")
      StartAd.obj().nullable().toJson(writer, customScalarAdapters, value.startAd)
    }
  }

  object StartAd : Adapter<StartAdMutation.StartAd> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdMutation.StartAd {
      var _error: StartAdMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartAdMutation.StartAd(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAdMutation.StartAd) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<StartAdMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdMutation.Error {
      var _code: StartAdErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StartAdErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: if the object had no "code" name, _code stays null and the !! throws
      // NullPointerException instead of building an Error.
      return StartAdMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAdMutation.Error) {
      writer.name("code")
      StartAdErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

