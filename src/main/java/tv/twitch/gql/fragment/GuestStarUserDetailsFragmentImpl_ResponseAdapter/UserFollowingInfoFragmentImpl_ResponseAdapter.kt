/*
 * Converts the JSON of a user-following fragment into nested objects and back, with one adapter
 * object per level. UserFollowingInfoFragment holds an optional Self. Self holds an optional
 * Follower and a required canFollow. Follower holds an optional followedAt time and optional
 * NotificationSettings. Each fromJson accepts keys in any order by matching them to indices in its
 * RESPONSE_NAMES list, and it passes nested objects to the next adapter wrapped in
 * obj().nullable(). Each toJson writes the same keys in a fixed order, using the same adapters it
 * reads with.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.StoriesChannelNotificationSettingState
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.StoriesChannelNotificationSettingState_ResponseAdapter

object UserFollowingInfoFragmentImpl_ResponseAdapter {
  object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Self> {
    /**
     * selectName returns a position in this list, so the order must stay in step with the when
     * branches in fromJson. Reordering the list without changing the branches would put values
     * into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "follower",
        "canFollow"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Self {
      var _follower: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Follower? = null
      var canFollow: Boolean? = null
      // Reads keys until selectName returns an index other than the listed ones, which the else
      // branch turns into the end of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent follower key leaves _follower null, and the result keeps that
          // null.
          0 -> _follower = Follower.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> canFollow = BooleanAdapter.fromJson(reader, customScalarAdapters)!!
          else -> break
        }
      }
      // canFollow!! throws if the key never appeared, so there is no default. For example,
      // {"follower":null} throws here, while {"follower":null,"canFollow":false} gives Self(null,
      // false).
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Self(
        _follower,
        canFollow!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Self,
    ) {
      // Both keys are always written; a null follower is emitted as an explicit JSON null through
      // the nullable wrapper.
      writer.name("follower")
      Follower.obj().nullable().toJson(writer, customScalarAdapters, value.follower)
      writer.name("canFollow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canFollow)
    }
  }

  object Follower : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Follower> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "followedAt",
        "notificationSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Follower {
      var followedAt: String? = null
      var notificationSettings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.NotificationSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Time is read as a plain String through whatever adapter the caller registered for that
          // type in customScalarAdapters, looked up on every call. toJson uses the same lookup, so
          // reading and writing share one adapter.
          0 -> followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // Absent or null settings stay null here, unlike the required fields inside
          // NotificationSettings itself.
          1 -> notificationSettings = NotificationSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Follower(
        followedAt,
        notificationSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Follower,
    ) {
      writer.name("followedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.followedAt)
      writer.name("notificationSettings")
      NotificationSettings.obj().nullable().toJson(writer, customScalarAdapters, value.notificationSettings)
    }
  }

  object NotificationSettings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.NotificationSettings> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "isEnabled",
        "storiesSettingState"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.NotificationSettings {
      var isEnabled: Boolean? = null
      var storiesSettingState: StoriesChannelNotificationSettingState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)!!
          1 -> storiesSettingState = StoriesChannelNotificationSettingState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if isEnabled or storiesSettingState is missing from the object,
      // the !! here throws. For example, {"isEnabled":true} alone fails even though isEnabled was
      // read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.NotificationSettings(
        isEnabled!!,
        storiesSettingState!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.NotificationSettings,
    ) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("storiesSettingState")
      StoriesChannelNotificationSettingState_ResponseAdapter.toJson(writer, customScalarAdapters, value.storiesSettingState)
    }
  }

  /**
   * The top-level adapter only handles the self key and leaves all nested parsing to Self and the
   * adapters it calls.
   */
  object UserFollowingInfoFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "self"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment {
      var self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment(
        self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment,
    ) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }
}
