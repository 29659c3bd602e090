/*
 * Parses and writes the JSON response of CheerInfoQuery, which nests a user, that user's cheer,
 * and the cheer's list of cheer groups. Data, User and Cheer each wrap the next level, and user
 * and cheer may each be null. Each cheer group first reads __typename, then rewinds and passes the
 * same buffered object to the CheermoteGroupFragment adapter. Writing follows the same nesting and
 * key order.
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
import tv.twitch.gql.CheerInfoQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragmentImpl_ResponseAdapter
object CheerInfoQuery_ResponseAdapter {
  object Data : Adapter<CheerInfoQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheerInfoQuery.Data {
      var _user: CheerInfoQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent "user" leaves Data.user null rather than failing.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CheerInfoQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheerInfoQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CheerInfoQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("cheer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheerInfoQuery.User {
      var _cheer: CheerInfoQuery.Cheer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null cheer ends the chain at this level, and User is built with cheer set to null.
          0 -> _cheer = Cheer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CheerInfoQuery.User(
        cheer = _cheer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheerInfoQuery.User) {
      writer.name("cheer")
      Cheer.obj().nullable().toJson(writer, customScalarAdapters, value.cheer)
    }
  }

  object Cheer : Adapter<CheerInfoQuery.Cheer> {
    private val RESPONSE_NAMES: List<String> = listOf("cheerGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheerInfoQuery.Cheer {
      var _cheerGroups: List<CheerInfoQuery.CheerGroup>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the levels above, cheerGroups can be neither null itself nor hold null entries.
          // obj(true) buffers every group so CheerGroup can rewind within it. An empty array gives
          // an empty list.
          0 -> _cheerGroups = CheerGroup.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing cheerGroups key throws NullPointerException here. A null user or cheer higher up
      // never reaches this point.
      return CheerInfoQuery.Cheer(
        cheerGroups = _cheerGroups!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheerInfoQuery.Cheer) {
      writer.name("cheerGroups")
      CheerGroup.obj(true).list().toJson(writer, customScalarAdapters, value.cheerGroups)
    }
  }

  object CheerGroup : Adapter<CheerInfoQuery.CheerGroup> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheerInfoQuery.CheerGroup {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the buffered group to its first key so the fragment adapter reads its fields from
      // the same object.
      reader.rewind()
      val _cheermoteGroupFragment = CheermoteGroupFragmentImpl_ResponseAdapter.CheermoteGroupFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a group without it throws at the !!.
      return CheerInfoQuery.CheerGroup(
        __typename = __typename!!,
        cheermoteGroupFragment = _cheermoteGroupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheerInfoQuery.CheerGroup) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same group object after __typename.
      CheermoteGroupFragmentImpl_ResponseAdapter.CheermoteGroupFragment.toJson(writer, customScalarAdapters, value.cheermoteGroupFragment)
    }
  }
}

