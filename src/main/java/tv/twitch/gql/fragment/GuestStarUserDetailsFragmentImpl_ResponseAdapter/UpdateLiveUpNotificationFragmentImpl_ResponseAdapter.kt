/*
 * Converts the result of a live-up notification update to its model and back. The result holds
 * optional broadcast settings wrapping an optional notification info, plus an optional error
 * object with a required validation code. The notification info is buffered with obj(true) so its
 * adapter can read __typename, rewind, and let LiveUpNotificationFragmentImpl_ResponseAdapter
 * parse the same object into the embedded fragment. toJson mirrors fromJson: it writes every name
 * in a fixed order and places the fragment's fields in the same object as __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationErrorCode
import tv.twitch.gql.type.adapter.UpdateLiveUpNotificationValidationErrorCode_ResponseAdapter

object UpdateLiveUpNotificationFragmentImpl_ResponseAdapter {
  object UpdateLiveUpNotificationFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment> {
    /**
     * This order fixes the branch numbers in fromJson. Here error is an object with a code, unlike
     * the bare enum in the broadcast settings update adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("broadcastSettings", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment {
      var _broadcastSettings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.BroadcastSettings? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.Error? = null

      // Fields may come in either order, and either may be absent or null, which leaves the
      // property null. A repeated name keeps the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          // Error resolves to the nested adapter object below, not to kotlin.Error, because the
          // enclosing object's member takes precedence in scope.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment(
        broadcastSettings = _broadcastSettings,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment
    ) {
      writer.name("broadcastSettings")
      BroadcastSettings.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastSettings)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Reads the settings wrapper around liveUpNotificationInfo. Absent or null info leaves the
   * property null.
   */
  object BroadcastSettings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.BroadcastSettings> {
    val RESPONSE_NAMES: List<String> = listOf("liveUpNotificationInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.BroadcastSettings {
      var _liveUpNotificationInfo: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.LiveUpNotificationInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the info object in memory. LiveUpNotificationInfo.fromJson depends
          // on this buffering to rewind.
          0 -> _liveUpNotificationInfo = LiveUpNotificationInfo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.BroadcastSettings(
        liveUpNotificationInfo = _liveUpNotificationInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.BroadcastSettings
    ) {
      writer.name("liveUpNotificationInfo")
      // The same obj(true) wrapper is used on the write side, so the nested adapter writes inside
      // its own JSON object.
      LiveUpNotificationInfo.obj(true).nullable().toJson(writer, customScalarAdapters, value.liveUpNotificationInfo)
    }
  }

  /**
   * Reads a notification info object in two passes: first for __typename, then again from the
   * start for the fragment.
   */
  object LiveUpNotificationInfo : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.LiveUpNotificationInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.LiveUpNotificationInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object had no __typename, before any fragment
      // parsing starts.
      check(___typename != null) { "__typename was not found" }

      // Moves the buffered reader back to the start of this object so the fragment adapter reads
      // from the first field, __typename included. Without obj(true) at the call site, this rewind
      // would have nothing to return to.
      reader.rewind()
      val _liveUpNotificationFragment = LiveUpNotificationFragmentImpl_ResponseAdapter.LiveUpNotificationFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.LiveUpNotificationInfo(
        __typename = ___typename!!,
        liveUpNotificationFragment = _liveUpNotificationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.LiveUpNotificationInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into this same object after __typename, matching the single
      // object that fromJson reads.
      LiveUpNotificationFragmentImpl_ResponseAdapter.LiveUpNotificationFragment.toJson(writer, customScalarAdapters, value.liveUpNotificationFragment)
    }
  }

  /**
   * Adapter for the error object. code is required, so an error object without it fails at the !!
   * below.
   */
  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.Error {
      var _code: UpdateLiveUpNotificationValidationErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is not wrapped in nullable(), so the value goes straight to the enum's
          // response adapter.
          0 -> _code = UpdateLiveUpNotificationValidationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.Error
    ) {
      writer.name("code")
      UpdateLiveUpNotificationValidationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
