/*
 * Converts the CurrentReactionsByContentKeysQuery response between JSON and its Kotlin data
 * classes. Data reads the top-level object and hands the nullable currentReactionsByContentKeys
 * value to CurrentReactionsByContentKeys. That adapter splits the value into a reactions list,
 * parsed by Reaction, and an optional error, parsed by Error. Reaction reads only __typename, then
 * rewinds so the shared CurrentReactionByContentKeyFragment adapter can read the same object for
 * the fragment's fields. Each toJson writes keys in RESPONSE_NAMES order, so a parsed value is
 * written back in the same shape.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentReactionsByContentKeysQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentReactionByContentKeyFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentReactionByContentKeyFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.adapter.ReactionByContentKeyErrorCode_ResponseAdapter

object CurrentReactionsByContentKeysQuery_ResponseAdapter {
  object Data : Adapter<CurrentReactionsByContentKeysQuery.Data> {
    /**
     * selectName returns an index into this list, so branch 0 below stays tied to
     * currentReactionsByContentKeys.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentReactionsByContentKeys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentReactionsByContentKeysQuery.Data {
      var _currentReactionsByContentKeys: CurrentReactionsByContentKeysQuery.CurrentReactionsByContentKeys? = null
      while (true) {
        // Fields are matched by name, in any order. Once selectName returns an index with no
        // branch, the object is finished and the loop exits. A key that never appears leaves its
        // variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentReactionsByContentKeys = CurrentReactionsByContentKeys.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing or null currentReactionsByContentKeys gives Data(currentReactionsByContentKeys =
      // null) rather than an error.
      return CurrentReactionsByContentKeysQuery.Data(
        currentReactionsByContentKeys = _currentReactionsByContentKeys
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentReactionsByContentKeysQuery.Data) {
      writer.name("currentReactionsByContentKeys")
      CurrentReactionsByContentKeys.obj().nullable().toJson(writer, customScalarAdapters, value.currentReactionsByContentKeys)
    }
  }

  object CurrentReactionsByContentKeys : Adapter<CurrentReactionsByContentKeysQuery.CurrentReactionsByContentKeys> {
    private val RESPONSE_NAMES: List<String> = listOf("reactions", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentReactionsByContentKeysQuery.CurrentReactionsByContentKeys {
      var _reactions: List<CurrentReactionsByContentKeysQuery.Reaction>? = null
      var _error: CurrentReactionsByContentKeysQuery.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array itself may be JSON null, so {"reactions": null} gives reactions = null.
          // Entries are read without a nullable wrapper. obj(true) buffers each reaction object,
          // which lets Reaction.fromJson rewind and read it a second time.
          0 -> _reactions = Reaction.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // error is nullable, so a response that carries only reactions parses with error = null.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentReactionsByContentKeysQuery.CurrentReactionsByContentKeys(
        reactions = _reactions,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentReactionsByContentKeysQuery.CurrentReactionsByContentKeys) {
      writer.name("reactions")
      Reaction.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.reactions)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Reaction : Adapter<CurrentReactionsByContentKeysQuery.Reaction> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentReactionsByContentKeysQuery.Reaction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is captured here; the fragment's own fields are left for the adapter
          // called after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This returns to the start of the buffered object, so the fragment adapter sees every
      // field, whether it came before or after __typename.
      reader.rewind()
      val _currentReactionByContentKeyFragment = CurrentReactionByContentKeyFragmentImpl_ResponseAdapter.CurrentReactionByContentKeyFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the reaction object had no __typename key.
      return CurrentReactionsByContentKeysQuery.Reaction(
        __typename = __typename!!,
        currentReactionByContentKeyFragment = _currentReactionByContentKeyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentReactionsByContentKeysQuery.Reaction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object, with no key of their own, matching how
      // fromJson read them from the rewound object.
      CurrentReactionByContentKeyFragmentImpl_ResponseAdapter.CurrentReactionByContentKeyFragment.toJson(writer, customScalarAdapters, value.currentReactionByContentKeyFragment)
    }
  }

  object Error : Adapter<CurrentReactionsByContentKeysQuery.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentReactionsByContentKeysQuery.Error {
      var _code: ReactionByContentKeyErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = ReactionByContentKeyErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: an error object without a code key makes _code!! throw
      // NullPointerException.
      return CurrentReactionsByContentKeysQuery.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentReactionsByContentKeysQuery.Error) {
      writer.name("code")
      ReactionByContentKeyErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

