/*
 * Converts chat moderation settings between JSON and their data class through a single adapter.
 * fromJson gathers the four fields by index in whatever order they appear, then builds the data
 * class, and toJson writes them back in a fixed order. The two duration fields accept JSON null,
 * while the two mode flags must be present.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ChatModerationSettingsFragmentImpl_ResponseAdapter {
  object ChatModerationSettingsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment> {
    /**
     * The when branches in fromJson use the indices of this list, so reordering the names here
     * requires renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("followersOnlyDurationMinutes", "isEmoteOnlyModeEnabled",
        "slowModeDurationSeconds", "isSubscribersOnlyModeEnabled")

    /**
     * Assumes the caller has already opened the settings object on the reader.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment {
      var _followersOnlyDurationMinutes: Int? = null
      var _isEmoteOnlyModeEnabled: Boolean? = null
      var _slowModeDurationSeconds: Int? = null
      var _isSubscribersOnlyModeEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followersOnlyDurationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isEmoteOnlyModeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _slowModeDurationSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isSubscribersOnlyModeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing duration becomes null; for example, absent slow mode gives
      // slowModeDurationSeconds = null. A missing isEmoteOnlyModeEnabled or
      // isSubscribersOnlyModeEnabled makes the !! throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment(
        followersOnlyDurationMinutes = _followersOnlyDurationMinutes,
        isEmoteOnlyModeEnabled = _isEmoteOnlyModeEnabled!!,
        slowModeDurationSeconds = _slowModeDurationSeconds,
        isSubscribersOnlyModeEnabled = _isSubscribersOnlyModeEnabled!!
      )
    }

    /**
     * Emits every key and writes null for an unset duration, so a round trip keeps the same four
     * fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment
    ) {
      writer.name("followersOnlyDurationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.followersOnlyDurationMinutes)
      writer.name("isEmoteOnlyModeEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteOnlyModeEnabled)
      writer.name("slowModeDurationSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.slowModeDurationSeconds)
      writer.name("isSubscribersOnlyModeEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribersOnlyModeEnabled)
    }
  }
}
