/*
 * Parses and writes the GlobalBadgesQuery response. Data holds an optional list of optional
 * badges, and each badge is read in two passes over one buffered object. Badge first picks out
 * __typename, then rewinds the reader so the user badge fragment adapter reads the same object
 * from its start. Writing mirrors this, putting __typename and the fragment's fields side by side
 * in one object.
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
import tv.twitch.gql.GlobalBadgesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter
object GlobalBadgesQuery_ResponseAdapter {
  object Data : Adapter<GlobalBadgesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("badges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalBadgesQuery.Data {
      var _badges: List<GlobalBadgesQuery.Badge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj(true) buffers each badge so Badge can
          // rewind, the inner nullable allows a null element, list reads the array, and the outer
          // nullable allows a null list. For example, [null, {...}] gives a two-item list whose
          // first item is null, and an absent key leaves _badges null.
          0 -> _badges = Badge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GlobalBadgesQuery.Data(
        badges = _badges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalBadgesQuery.Data) {
      writer.name("badges")
      Badge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.badges)
    }
  }

  object Badge : Adapter<GlobalBadgesQuery.Badge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalBadgesQuery.Badge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)

      // A badge object without __typename throws a NullPointerException here.
      return GlobalBadgesQuery.Badge(
        __typename = __typename!!,
        userBadgeFragment = _userBadgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalBadgesQuery.Badge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
    }
  }
}

