/*
 * Converts the BroadcastBadgesQuery response between JSON and its Kotlin model. Data reads "user",
 * and User reads a nullable list of nullable "broadcastBadges". Each BroadcastBadge reads
 * __typename, rewinds the reader, then lets the UserBadgeFragment adapter read the same object
 * again for the fragment's fields. The rewind depends on each badge object being buffered, which
 * User arranges with obj(true). On writing, __typename and the fragment's fields go into one
 * shared JSON object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BroadcastBadgesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter
object BroadcastBadgesQuery_ResponseAdapter {
  object Data : Adapter<BroadcastBadgesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastBadgesQuery.Data {
      var _user: BroadcastBadgesQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent user gives Data(user = null).
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BroadcastBadgesQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastBadgesQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<BroadcastBadgesQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("broadcastBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastBadgesQuery.User {
      var _broadcastBadges: List<BroadcastBadgesQuery.BroadcastBadge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each badge object so BroadcastBadge can rewind and read it twice.
          // nullable() before list() allows null entries, and nullable() after it allows a null
          // array, so [null, {...}] yields a list whose first element is null.
          0 -> _broadcastBadges = BroadcastBadge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BroadcastBadgesQuery.User(
        broadcastBadges = _broadcastBadges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastBadgesQuery.User) {
      writer.name("broadcastBadges")
      // Uses the same obj(true) wrapping as fromJson, so writing mirrors reading.
      BroadcastBadge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.broadcastBadges)
    }
  }

  object BroadcastBadge : Adapter<BroadcastBadgesQuery.BroadcastBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastBadgesQuery.BroadcastBadge {
      // Only __typename is matched by name here; the badge's other keys are left for the fragment
      // adapter's pass after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the buffered badge object so the fragment adapter
      // sees every key, including those the loop above did not match.
      reader.rewind()
      // The fragment is read from the same object as __typename, so both values describe the same
      // badge.
      val _userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)

      return BroadcastBadgesQuery.BroadcastBadge(
        __typename = __typename!!,
        userBadgeFragment = _userBadgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastBadgesQuery.BroadcastBadge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields straight after __typename, into the same JSON object instead
      // of a nested one.
      UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
    }
  }
}

