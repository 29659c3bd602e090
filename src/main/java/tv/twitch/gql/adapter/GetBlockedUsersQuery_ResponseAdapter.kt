/*
 * Reads and writes the GetBlockedUsersQuery response as three nested adapters: Data holds a
 * nullable currentUser, CurrentUser holds the blockedUsers list, and BlockedUser holds one id.
 * Each fromJson loops over selectName and stores each matched value in a local. It builds the
 * model once the loop ends. Each toJson writes the same fields in the same order.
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
import tv.twitch.gql.GetBlockedUsersQuery

object GetBlockedUsersQuery_ResponseAdapter {
  object Data : Adapter<GetBlockedUsersQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBlockedUsersQuery.Data {
      var _currentUser: GetBlockedUsersQuery.CurrentUser? = null
      while (true) {
        // Index 0 is the only field handled here, so any other result from selectName ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing or null currentUser leaves _currentUser null, and the model accepts that.
      return GetBlockedUsersQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBlockedUsersQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<GetBlockedUsersQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("blockedUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBlockedUsersQuery.CurrentUser {
      var _blockedUsers: List<GetBlockedUsersQuery.BlockedUser?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() sits inside list(), so the list itself must be present, but each element
          // may be JSON null. For example, [{"id":"1"}, null] gives two entries, and the second
          // one is null.
          0 -> _blockedUsers = BlockedUser.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If blockedUsers never appeared, _blockedUsers is still null here and !! throws a
      // NullPointerException.
      return GetBlockedUsersQuery.CurrentUser(
        blockedUsers = _blockedUsers!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBlockedUsersQuery.CurrentUser) {
      writer.name("blockedUsers")
      BlockedUser.obj().nullable().list().toJson(writer, customScalarAdapters, value.blockedUsers)
    }
  }

  object BlockedUser : Adapter<GetBlockedUsersQuery.BlockedUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBlockedUsersQuery.BlockedUser {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required in the same way: an object without it fails at !!.
      return GetBlockedUsersQuery.BlockedUser(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBlockedUsersQuery.BlockedUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

