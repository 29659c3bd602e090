/*
 * Converts the response of the modified subscriber emote unlock mutation between JSON and models.
 * The top-level key is unlockChosenModifiedSubscriberEmote, not the mutation's own name, and its
 * object carries an optional integer balance and an optional error whose code is required. The
 * structure and null rules match the chosen-emote unlock response. Both responses use
 * CommunityPointsUnlockEmoteErrorCode_ResponseAdapter for the code, so its values are decoded the
 * same way for both mutations.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockModifiedSubscriberEmoteMutation
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.adapter.CommunityPointsUnlockEmoteErrorCode_ResponseAdapter

object UnlockModifiedSubscriberEmoteMutation_ResponseAdapter {
  object Data : Adapter<UnlockModifiedSubscriberEmoteMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unlockChosenModifiedSubscriberEmote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockModifiedSubscriberEmoteMutation.Data {
      var _unlockChosenModifiedSubscriberEmote: UnlockModifiedSubscriberEmoteMutation.UnlockChosenModifiedSubscriberEmote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Data can still be built when the result object is null or missing; only that field
          // becomes null.
          0 -> _unlockChosenModifiedSubscriberEmote = UnlockChosenModifiedSubscriberEmote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockModifiedSubscriberEmoteMutation.Data(
        unlockChosenModifiedSubscriberEmote = _unlockChosenModifiedSubscriberEmote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockModifiedSubscriberEmoteMutation.Data) {
      writer.name("unlockChosenModifiedSubscriberEmote")
      UnlockChosenModifiedSubscriberEmote.obj().nullable().toJson(writer, customScalarAdapters, value.unlockChosenModifiedSubscriberEmote)
    }
  }

  object UnlockChosenModifiedSubscriberEmote : Adapter<UnlockModifiedSubscriberEmoteMutation.UnlockChosenModifiedSubscriberEmote> {
    /**
     * The list order fixes the when branches: position 0 is balance and position 1 is error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("balance", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockModifiedSubscriberEmoteMutation.UnlockChosenModifiedSubscriberEmote {
      var _balance: Int? = null
      var _error: UnlockModifiedSubscriberEmoteMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Given balance 1200 and error null, this sets _balance to 1200 and the next branch
          // leaves _error null; a later duplicate balance key would overwrite the 1200.
          0 -> _balance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The error object is optional as a whole, even though its code is not.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockModifiedSubscriberEmoteMutation.UnlockChosenModifiedSubscriberEmote(
        balance = _balance,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockModifiedSubscriberEmoteMutation.UnlockChosenModifiedSubscriberEmote) {
      // Writes balance and then error every time, emitting explicit nulls so both keys are always
      // present in the output.
      writer.name("balance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UnlockModifiedSubscriberEmoteMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockModifiedSubscriberEmoteMutation.Error {
      var _code: CommunityPointsUnlockEmoteErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If code is absent from a present error object, the !! on _code throws
          // NullPointerException, and the exception propagates out through every enclosing
          // fromJson.
          0 -> _code = CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockModifiedSubscriberEmoteMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockModifiedSubscriberEmoteMutation.Error) {
      writer.name("code")
      CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

