/*
 * Converts the JSON response of the unlock-random-subscriber-emote mutation to and from its model
 * classes. Data reads the top-level field and passes its object to UnlockRandomSubscriberEmote,
 * which hands the nested objects to Emote and Error. Each fromJson loops over selectName against
 * its RESPONSE_NAMES, keeps the values in locals and builds the model once the loop ends. Each
 * toJson writes the same keys in the same order. Emote is read through a buffered object, so it
 * can rewind and let the fragment adapter read the same JSON a second time.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlockRandomSubscriberEmoteMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.adapter.CommunityPointsUnlockEmoteErrorCode_ResponseAdapter

object UnlockRandomSubscriberEmoteMutation_ResponseAdapter {
  object Data : Adapter<UnlockRandomSubscriberEmoteMutation.Data> {
    /**
     * Positions in this list match the when branches below: position 0 selects the only field, and
     * any other result from selectName ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unlockRandomSubscriberEmote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRandomSubscriberEmoteMutation.Data {
      var _unlockRandomSubscriberEmote: UnlockRandomSubscriberEmoteMutation.UnlockRandomSubscriberEmote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the object braces and nullable() turns a JSON null into a Kotlin null.
          // If the key is absent, the local simply stays null.
          0 -> _unlockRandomSubscriberEmote = UnlockRandomSubscriberEmote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockRandomSubscriberEmoteMutation.Data(
        unlockRandomSubscriberEmote = _unlockRandomSubscriberEmote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRandomSubscriberEmoteMutation.Data) {
      writer.name("unlockRandomSubscriberEmote")
      UnlockRandomSubscriberEmote.obj().nullable().toJson(writer, customScalarAdapters, value.unlockRandomSubscriberEmote)
    }
  }

  object UnlockRandomSubscriberEmote : Adapter<UnlockRandomSubscriberEmoteMutation.UnlockRandomSubscriberEmote> {
    /**
     * balance is index 0, emote 1 and error 2. A response that carries only "error" leaves balance
     * and emote null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("balance", "emote", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRandomSubscriberEmoteMutation.UnlockRandomSubscriberEmote {
      var _balance: Int? = null
      var _emote: UnlockRandomSubscriberEmoteMutation.Emote? = null
      var _error: UnlockRandomSubscriberEmoteMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _balance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the emote object so that Emote.fromJson can call rewind(). Without
          // buffering, the stream could not be read twice.
          1 -> _emote = Emote.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlockRandomSubscriberEmoteMutation.UnlockRandomSubscriberEmote(
        balance = _balance,
        emote = _emote,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRandomSubscriberEmoteMutation.UnlockRandomSubscriberEmote) {
      writer.name("balance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("emote")
      Emote.obj(true).nullable().toJson(writer, customScalarAdapters, value.emote)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Emote : Adapter<UnlockRandomSubscriberEmoteMutation.Emote> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRandomSubscriberEmoteMutation.Emote {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has consumed the object up to its end. Rewinding to the start of the buffered
      // object lets CommunityPointsEmoteFragment parse every field, including __typename and the
      // keys the loop skipped.
      reader.rewind()
      val _communityPointsEmoteFragment = CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the emote object has no __typename key, even
      // if the fragment parsed without error.
      return UnlockRandomSubscriberEmoteMutation.Emote(
        __typename = __typename!!,
        communityPointsEmoteFragment = _communityPointsEmoteFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRandomSubscriberEmoteMutation.Emote) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, under no key of
      // their own. This mirrors how fromJson reads both from one object.
      CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.toJson(writer, customScalarAdapters, value.communityPointsEmoteFragment)
    }
  }

  object Error : Adapter<UnlockRandomSubscriberEmoteMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRandomSubscriberEmoteMutation.Error {
      var _code: CommunityPointsUnlockEmoteErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once an error object is present, "code" is required: a missing code fails at _code!! with
      // NullPointerException. A null error object never reaches this adapter, because the call
      // site wraps it in nullable().
      return UnlockRandomSubscriberEmoteMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRandomSubscriberEmoteMutation.Error) {
      writer.name("code")
      CommunityPointsUnlockEmoteErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

