/*
 * Converts a progress card fragment between JSON and its model, plus an optional nested error
 * object with one enum code. fromJson fills one local per key in RESPONSE_NAMES order, then builds
 * the model. It requires type, previousValue and currentValue, while delta, startAt, endAt and
 * error may be absent or null. toJson writes the same seven keys in the same order and leaves the
 * object braces to its caller. The Error adapter is reached only through Error.obj().nullable(),
 * which supplies the braces and the null case.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter

object ProgressCreatorHomeCardFragmentImpl_ResponseAdapter {
  object ProgressCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment> {
    /**
     * The indexes returned by selectName are positions in this list, so reordering it means
     * renumbering the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "previousValue", "currentValue", "delta", "startAt", "endAt", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment {
      var _type: String? = null
      var _previousValue: Double? = null
      var _currentValue: Double? = null
      var _delta: Double? = null
      var _startAt: String? = null
      var _endAt: String? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.Error? = null

      // Keys are handled in whatever order they arrive. Any selectName result that is not a listed
      // index stops the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _previousValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currentValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Only delta, startAt and endAt use the Nullable adapters, so a JSON null is accepted
          // for them. previousValue and currentValue use DoubleAdapter and are always required.
          3 -> _delta = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps JSON null to a null Error, and obj() reads the braces around the code
          // field. Without obj(), Error.fromJson would start reading at the object's opening
          // brace.
          6 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"type":"t","previousValue":1.0,"currentValue":2.5} yields delta, startAt, endAt
      // and error as null. If currentValue is dropped, the !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment(
        type = _type!!,
        previousValue = _previousValue!!,
        currentValue = _currentValue!!,
        delta = _delta,
        startAt = _startAt,
        endAt = _endAt,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment
    ) {
      // Every key is written even when its value is null, so the three nullable fields come out as
      // explicit JSON nulls.
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("previousValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.previousValue)
      writer.name("currentValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.currentValue)
      writer.name("delta")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.delta)
      writer.name("startAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endAt)
      writer.name("error")
      // The same obj().nullable() wrapping as fromJson: a null error is written as null, otherwise
      // as a braced object.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Adapter for the error object. It is only ever called through obj(), so it handles just the
   * inner code key.
   */
  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The code is required. An error object with no code key makes the !! throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
