/*
 * Reads and writes a generic creator home card fragment as JSON. The outer adapter fills type,
 * display and error from the response. It hands the nested error object to the Error adapter
 * through obj().nullable(), and Error in turn passes its code to the enum adapter. toJson mirrors
 * the read and writes every key in list order, including null ones.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter

object GenericCreatorHomeCardFragmentImpl_ResponseAdapter {
  object GenericCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment> {
    /**
     * A name's position is the branch number that selectName yields, so "type" is 0, "display" 1
     * and "error" 2; reordering the list means renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "display", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment {
      var _type: String? = null
      var _display: String? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // display uses the nullable string adapter, so a JSON null is kept as null rather than
          // failing the parse.
          1 -> _display = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for error leaves _error null, while an object is parsed by the Error
          // adapter below.
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only type is enforced: a missing "type" key makes _type!! throw, while an absent display
      // or error stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment(
        type = _type!!,
        display = _display,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("display")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.display)
      writer.name("error")
      // The error key is written even when value.error is null.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Parses the card's error object, whose only recognised field is code.
   */
  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required, so an error object without it throws on _code!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
