/*
 * Converts between JSON and a schedule segment fragment that carries a channel owner, using three
 * nested adapters. The top adapter reads __typename and channel, the Channel adapter reads owner,
 * and the Owner adapter reads five user fields. After its own fields, the top adapter rewinds the
 * reader and passes the same JSON object to ScheduleSegmentFragmentImpl_ResponseAdapter, which
 * builds the embedded fragment from it. Writing mirrors this order: the adapter's own fields come
 * first, then the embedded fragment's fields go into the same object with no wrapping name.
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

@Suppress("DEPRECATION")
object ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter {

  object ScheduleSegmentWithOwnerFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment> {
    /**
     * Order matters here: selectName returns an index into this list, and the when branches in
     * fromJson match on those numbers.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment {
      var __typename: String? = null
      var channel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Channel? = null
      // Loops until selectName yields an index with no branch, then builds the result from
      // whatever was read so far.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes Channel read a nested JSON object, and nullable() lets a JSON null become
          // a null channel.
          1 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The remaining fields belong to the embedded fragment, read from the start again
      reader.rewind()
      // Needs a reader that can rewind, because the embedded adapter reads its own names from the
      // same object and builds the nested value.
      val scheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)
      // __typename is required, so an object without it makes the !! throw a NullPointerException,
      // while a missing channel simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment(
        __typename = __typename!!,
        channel = channel,
        scheduleSegmentFragment = scheduleSegmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      // No writer.name call comes before this, so the embedded fragment's fields land in this same
      // object beside __typename and channel, matching how fromJson reads them back.
      ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
    }
  }

  object Channel : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "owner"
    )

    /**
     * Reads only owner, and when owner is absent the loop ends and Channel gets a null owner.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Channel {
      var owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Owner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Channel(
        owner = owner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Channel) {
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "profileImageURL",
      "displayName",
      "login",
      "primaryColorHex"
    )

    /**
     * id, displayName and login are read with the non-null StringAdapter and asserted with !!
     * below, so a response missing any of them throws, while profileImageURL and primaryColorHex
     * may be null or absent. For example, an object holding only id and login leaves displayName
     * null and fails on its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Owner {
      var id: String? = null
      var profileImageURL: String? = null
      var displayName: String? = null
      var login: String? = null
      var primaryColorHex: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Owner(
        id = id!!,
        profileImageURL = profileImageURL,
        displayName = displayName!!,
        login = login!!,
        primaryColorHex = primaryColorHex
      )
    }

    /**
     * Writes every key, the nullable ones included, so a null profileImageURL comes out as an
     * explicit JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.Owner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
    }
  }
}
