/*
 * Converts the response of the chosen subscriber emote unlock mutation between JSON and models.
 * Data holds an optional result object, and the result carries two independent optional fields: an
 * integer balance and an error object. When the error is present, it must carry a code enum read
 * by CommunityPointsUnlockEmoteErrorCode_ResponseAdapter. Parsing loops key by key, so balance and
 * error may arrive in either order, while serializing always writes balance before error.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockChosenSubscriberEmoteMutation
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.adapter.CommunityPointsUnlockEmoteErrorCode_ResponseAdapter

object UnlockChosenSubscriberEmoteMutation_ResponseAdapter {
  object Data : Adapter<UnlockChosenSubscriberEmoteMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unlockChosenSubscriberEmote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockChosenSubscriberEmoteMutation.Data {
      var _unlockChosenSubscriberEmote: UnlockChosenSubscriberEmoteMutation.UnlockChosenSubscriberEmote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here gives Data with a null unlockChosenSubscriberEmote instead of an
          // error.
          0 -> _unlockChosenSubscriberEmote = UnlockChosenSubscriberEmote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockChosenSubscriberEmoteMutation.Data(
        unlockChosenSubscriberEmote = _unlockChosenSubscriberEmote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockChosenSubscriberEmoteMutation.Data) {
      writer.name("unlockChosenSubscriberEmote")
      UnlockChosenSubscriberEmote.obj().nullable().toJson(writer, customScalarAdapters, value.unlockChosenSubscriberEmote)
    }
  }

  object UnlockChosenSubscriberEmote : Adapter<UnlockChosenSubscriberEmoteMutation.UnlockChosenSubscriberEmote> {
    /**
     * Index 0 maps to balance and index 1 to error in the when below, so reordering this list
     * would route values to the wrong adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("balance", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockChosenSubscriberEmoteMutation.UnlockChosenSubscriberEmote {
      var _balance: Int? = null
      var _error: UnlockChosenSubscriberEmoteMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A response such as balance 250 with error null yields balance 250 and a null error;
          // either key may also be absent and then stays null.
          0 -> _balance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The error goes through obj() so its nested braces are consumed, and through nullable()
          // so a JSON null error is allowed.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockChosenSubscriberEmoteMutation.UnlockChosenSubscriberEmote(
        balance = _balance,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockChosenSubscriberEmoteMutation.UnlockChosenSubscriberEmote) {
      // Both keys are written even when null, in this fixed order, regardless of the order they
      // were read in.
      writer.name("balance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UnlockChosenSubscriberEmoteMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockChosenSubscriberEmoteMutation.Error {
      var _code: CommunityPointsUnlockEmoteErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is required: if the error object lacks it, _code stays null and the !! below
          // throws NullPointerException.
          0 -> _code = CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockChosenSubscriberEmoteMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockChosenSubscriberEmoteMutation.Error) {
      writer.name("code")
      CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

