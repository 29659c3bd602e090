/*
 * Reads and writes an emote prefix record made of an editable flag, a name and a state enum, and
 * all three are required. fromJson matches keys against RESPONSE_NAMES in any order and hands the
 * state value to the enum's own response adapter. toJson emits the three fields in list order
 * inside an object that the caller has already opened.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.EmoticonPrefixState
import tv.twitch.gql.type.adapter.EmoticonPrefixState_ResponseAdapter

object EmotePrefixFragmentImpl_ResponseAdapter {

  /**
   * Positions 0, 1 and 2 here match the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("isEditable", "name", "state")

  object EmotePrefixFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment {
      var _isEditable: Boolean? = null
      var _name: String? = null
      var _state: EmoticonPrefixState? = null
      // The loop exits on the first selectName result outside 0 to 2, and a repeated key
      // overwrites the earlier value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEditable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _state = EmoticonPrefixState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // None of these fields has a nullable type, so a missing key in the input makes its !!
      // throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment(
        isEditable = _isEditable!!,
        name = _name!!,
        state = _state!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment
    ) {
      writer.name("isEditable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEditable)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("state")
      EmoticonPrefixState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
