/*
 * Reads and writes the PollsVoteMutation response as three nested levels: Data holds an optional
 * voteInPoll, VoteInPoll holds an optional error, and Error holds a required code. Each fromJson
 * loops on selectName, keeps the field at index 0, and stops on any other result. Each toJson
 * writes the same single key. Nested objects go through obj(), which opens and closes the JSON
 * object, and through nullable(), which maps JSON null to a Kotlin null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PollsVoteMutation
import tv.twitch.gql.type.VoteInPollErrorCode
import tv.twitch.gql.type.adapter.VoteInPollErrorCode_ResponseAdapter

object PollsVoteMutation_ResponseAdapter {
  object Data : Adapter<PollsVoteMutation.Data> {
    /**
     * The position in this list is the index that selectName returns, so branch 0 depends on
     * voteInPoll staying first.
     */
    private val RESPONSE_NAMES: List<String> = listOf("voteInPoll")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsVoteMutation.Data {
      var _voteInPoll: PollsVoteMutation.VoteInPoll? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _voteInPoll = VoteInPoll.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PollsVoteMutation.Data(
        voteInPoll = _voteInPoll
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsVoteMutation.Data) {
      writer.name("voteInPoll")
      // When voteInPoll is null, an explicit JSON null is written, so the key is always present in
      // the output.
      VoteInPoll.obj().nullable().toJson(writer, customScalarAdapters, value.voteInPoll)
    }
  }

  object VoteInPoll : Adapter<PollsVoteMutation.VoteInPoll> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsVoteMutation.VoteInPoll {
      var _error: PollsVoteMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PollsVoteMutation.VoteInPoll(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsVoteMutation.VoteInPoll) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<PollsVoteMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsVoteMutation.Error {
      var _code: VoteInPollErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is decoded by the enum adapter without a nullable wrapper, unlike the two
          // optional levels above it.
          0 -> _code = VoteInPollErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object with no code key leaves _code null, so this fails with a
      // NullPointerException instead of producing an Error.
      return PollsVoteMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsVoteMutation.Error) {
      writer.name("code")
      VoteInPollErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

