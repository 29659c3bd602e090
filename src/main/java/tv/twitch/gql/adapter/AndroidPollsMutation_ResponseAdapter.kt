/*
 * Reads and writes the AndroidPollsMutation response, which holds an optional
 * voteInPollByChoiceIndex result. That result's only content is an optional error carrying a code.
 * fromJson walks Data, then VoteInPollByChoiceIndex, then Error, and each collects its fields in a
 * selectName loop. toJson writes the same nesting back out. A null error in the result model means
 * the response had no error object, or a null one.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AndroidPollsMutation
import tv.twitch.gql.type.VoteInPollErrorCode
import tv.twitch.gql.type.adapter.VoteInPollErrorCode_ResponseAdapter

object AndroidPollsMutation_ResponseAdapter {
  object Data : Adapter<AndroidPollsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("voteInPollByChoiceIndex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidPollsMutation.Data {
      var _voteInPollByChoiceIndex: AndroidPollsMutation.VoteInPollByChoiceIndex? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The mutation result may be null or missing, and both cases leave the field null in
          // Data.
          0 -> _voteInPollByChoiceIndex = VoteInPollByChoiceIndex.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AndroidPollsMutation.Data(
        voteInPollByChoiceIndex = _voteInPollByChoiceIndex
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AndroidPollsMutation.Data) {
      writer.name("voteInPollByChoiceIndex")
      VoteInPollByChoiceIndex.obj().nullable().toJson(writer, customScalarAdapters, value.voteInPollByChoiceIndex)
    }
  }

  object VoteInPollByChoiceIndex : Adapter<AndroidPollsMutation.VoteInPollByChoiceIndex> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidPollsMutation.VoteInPollByChoiceIndex {
      var _error: AndroidPollsMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // error stays null both when the field is absent and when it is JSON null, so the two
          // cases cannot be told apart afterwards.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AndroidPollsMutation.VoteInPollByChoiceIndex(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AndroidPollsMutation.VoteInPollByChoiceIndex) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<AndroidPollsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidPollsMutation.Error {
      var _code: VoteInPollErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = VoteInPollErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is the one required field. An error object without code makes !! throw a
      // NullPointerException instead of producing an Error with no code.
      return AndroidPollsMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AndroidPollsMutation.Error) {
      writer.name("code")
      VoteInPollErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

