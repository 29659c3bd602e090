/*
 * Converts LiveUpNotificationFragment between Apollo JSON and its data class using the nullable
 * Boolean and String adapters. Neither field is asserted non-null, so a missing key just leaves
 * that field null instead of failing. toJson writes isDefault first, then liveUpNotification.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LiveUpNotificationFragmentImpl_ResponseAdapter {
  object LiveUpNotificationFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment> {
    /**
     * A name's position in this list is the branch number matched in fromJson's when.
     */
    private val RESPONSE_NAMES: List<String> = listOf("isDefault", "liveUpNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment {
      var isDefault: Boolean? = null
      var liveUpNotification: String? = null
      // Keys may come in any order, and duplicates overwrite; any other selectName result ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> liveUpNotification = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"isDefault":true} yields isDefault true and liveUpNotification null, since
      // nothing here asserts non-null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment(
        isDefault = isDefault,
        liveUpNotification = liveUpNotification
      )
    }

    /**
     * Writes name/value pairs only, with null values written as JSON null; the enclosing braces
     * belong to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment) {
      writer.name("isDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
      writer.name("liveUpNotification")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.liveUpNotification)
    }
  }
}
