/*
 * Reads and writes one viewer-progress card as GraphQL JSON. The card adapter fills eight fields,
 * handing each "users" entry to User and "error" to Error. User reads only "__typename", rewinds
 * its buffered object and lets InsightsUserFragmentImpl_ResponseAdapter read the user's own fields
 * from it; on output, those fields are written into the same object after "__typename". type,
 * previousValue and currentValue are required, while the other five may be absent or null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter

object ViewerProgressCreatorHomeCardFragmentImpl_ResponseAdapter {
  object ViewerProgressCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment> {
    /**
     * selectName returns the position in this list, from 0 for "type" to 7 for "error", and each
     * when branch below is keyed to that number, so adding or moving an entry needs the matching
     * branch change.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "previousValue", "currentValue", "delta", "users", "startAt", "endAt", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment {
      var _type: String? = null
      var _previousValue: Double? = null
      var _currentValue: Double? = null
      var _delta: Double? = null
      var _users: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.User>? = null
      var _startAt: String? = null
      var _endAt: String? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.Error? = null

      // Keys may come in any order; selectName skips keys not in RESPONSE_NAMES and returns -1 at
      // the end of the object, which reaches else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter rather than the nullable one: a JSON null for previousValue or
          // currentValue fails here, while delta uses NullableDoubleAdapter and keeps null.
          1 -> _previousValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currentValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _delta = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each user object so that User can rewind it; the array may be null,
          // but its elements may not.
          4 -> _users = User.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _startAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on the three required fields throws NullPointerException if their key never
      // appeared; for example, {"type":"X","currentValue":5} fails on previousValue even though
      // everything else parsed.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment(
        type = _type!!,
        previousValue = _previousValue!!,
        currentValue = _currentValue!!,
        delta = _delta,
        users = _users,
        startAt = _startAt,
        endAt = _endAt,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment
    ) {
      // Writes all eight keys in RESPONSE_NAMES order, with optional ones written as JSON null, so
      // the output always has the same key set.
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("previousValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.previousValue)
      writer.name("currentValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.currentValue)
      writer.name("delta")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.delta)
      writer.name("users")
      User.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.users)
      writer.name("startAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endAt)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * The user's fields come from InsightsUserFragment; this adapter requires a rewindable reader,
   * which the obj(true) wrapper on the users field supplies.
   */
  object User : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.User> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.User {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object lacking "__typename" stops parsing with IllegalStateException.
      check(___typename != null) { "__typename was not found" }

      // Goes back to the start of the buffered user object so the fragment adapter reads it from
      // its first key.
      reader.rewind()
      val _insightsUserFragment = InsightsUserFragmentImpl_ResponseAdapter.InsightsUserFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.User(
        __typename = ___typename!!,
        insightsUserFragment = _insightsUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same user object after "__typename", with no nested key,
      // mirroring fromJson.
      InsightsUserFragmentImpl_ResponseAdapter.InsightsUserFragment.toJson(writer, customScalarAdapters, value.insightsUserFragment)
    }
  }

  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: a missing key throws NullPointerException at !!, and the value itself is
      // decoded by CreatorHomeErrorCode_ResponseAdapter.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
