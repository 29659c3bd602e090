/*
 * Reads and writes a channel summary object together with four optional nested parts: follower
 * count, role flags, last broadcast time and broadcast settings. The outer fromJson routes each
 * key matched by selectName either to a scalar adapter or to a nested object adapter, and only
 * after the loop does it check that channelId, login and displayName were present. Nested objects
 * go through obj().nullable(), so each may be missing or null, while its own required fields, such
 * as isMature, are still enforced once the object exists. toJson emits every key in list order and
 * writes null explicitly for absent optional values.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter {
  object ChannelModelWithoutStreamModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment> {
    /**
     * The when below switches on each name's index; for example "roles" sits at index 7, so
     * inserting a name earlier shifts every later branch unless the list and the branches are
     * renumbered together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channelId", "followers", "description", "login", "displayName", "profileImageURL", "bannerImageURL", "roles", "lastBroadcast", "broadcastSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment {
      var _channelId: String? = null
      var _followers: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Followers? = null
      var _description: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      var _bannerImageURL: String? = null
      var _roles: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Roles? = null
      var _lastBroadcast: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.LastBroadcast? = null
      var _broadcastSettings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.BroadcastSettings? = null

      // Keys may arrive in any order, and a repeated key overwrites the earlier value; the loop
      // ends when selectName returns an index outside the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no null path, so a JSON null for channelId, login or displayName is
          // rejected by the adapter itself before the !! check below is reached.
          0 -> _channelId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _followers = Followers.obj().nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts null, so description and the two image URLs may be null
          // or missing without failing the read.
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bannerImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _lastBroadcast = LastBroadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Worked case: input with login and displayName but no channelId leaves _channelId null, so
      // the !! throws NullPointerException and no partial object is returned; the other seven
      // fields are optional.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment(
        channelId = _channelId!!,
        followers = _followers,
        description = _description,
        login = _login!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL,
        bannerImageURL = _bannerImageURL,
        roles = _roles,
        lastBroadcast = _lastBroadcast,
        broadcastSettings = _broadcastSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment,
    ) {
      writer.name("channelId")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
      writer.name("followers")
      // Nested values are written through the same obj().nullable() wrappers that read them, so
      // the output has the shape fromJson expects.
      Followers.obj().nullable().toJson(writer, customScalarAdapters, value.followers)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("bannerImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageURL)
      writer.name("roles")
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("lastBroadcast")
      LastBroadcast.obj().nullable().toJson(writer, customScalarAdapters, value.lastBroadcast)
      writer.name("broadcastSettings")
      BroadcastSettings.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastSettings)
    }
  }

  object Followers : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Followers> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Followers {
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount may be null even when the followers object is present, which gives callers
          // two levels of absence: no followers object, or an object with no count.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Followers(
        totalCount = _totalCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Followers,
    ) {
      writer.name("totalCount")
      // A null count is written as JSON null, so the totalCount key is present in the output
      // either way.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Roles : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Roles> {
    private val RESPONSE_NAMES: List<String> = listOf("isPartner", "isAffiliate", "isParticipatingDJ")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Roles {
      var _isPartner: Boolean? = null
      var _isAffiliate: Boolean? = null
      var _isParticipatingDJ: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All three role flags are nullable Booleans, so a missing flag stays null rather than
          // defaulting to false.
          0 -> _isPartner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isAffiliate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isParticipatingDJ = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Roles(
        isPartner = _isPartner,
        isAffiliate = _isAffiliate,
        isParticipatingDJ = _isParticipatingDJ
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.Roles,
    ) {
      writer.name("isPartner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartner)
      writer.name("isAffiliate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAffiliate)
      writer.name("isParticipatingDJ")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isParticipatingDJ)
    }
  }

  object LastBroadcast : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.LastBroadcast> {
    private val RESPONSE_NAMES: List<String> = listOf("startedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.LastBroadcast {
      var _startedAt: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // startedAt uses the Time custom scalar adapter looked up in customScalarAdapters and is
          // kept as a String.
          0 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.LastBroadcast(
        startedAt = _startedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.LastBroadcast,
    ) {
      writer.name("startedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)
    }
  }

  object BroadcastSettings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.BroadcastSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isMature")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.BroadcastSettings {
      var _isMature: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other nested fields, isMature is read with the non-null BooleanAdapter and
          // then forced with !!, so a broadcastSettings object without it fails the whole channel
          // read.
          0 -> _isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.BroadcastSettings(
        isMature = _isMature!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.BroadcastSettings,
    ) {
      writer.name("isMature")
      // isMature is written with no null path, because the non-null BooleanAdapter takes a plain
      // Boolean.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    }
  }
}
