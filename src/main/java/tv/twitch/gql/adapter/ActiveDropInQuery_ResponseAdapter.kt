/*
 * Turns the guestStarActiveDropIn response into ActiveDropInQuery models and back. Data delegates
 * to GuestStarActiveDropIn, which reads up to three fields in any order and hands user and host to
 * two small adapters that each read only a required id. Fields are collected into locals that
 * start as null, so an absent user, host or requestStatus decodes as null, while an absent id
 * makes the !! in User or Host throw. toJson writes every key in RESPONSE_NAMES order, null values
 * included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ActiveDropInQuery
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.adapter.GuestStarDropInRequestStatus_ResponseAdapter

object ActiveDropInQuery_ResponseAdapter {
  object Data : Adapter<ActiveDropInQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("guestStarActiveDropIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDropInQuery.Data {
      var _guestStarActiveDropIn: ActiveDropInQuery.GuestStarActiveDropIn? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guestStarActiveDropIn = GuestStarActiveDropIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActiveDropInQuery.Data(
        guestStarActiveDropIn = _guestStarActiveDropIn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDropInQuery.Data) {
      writer.name("guestStarActiveDropIn")
      GuestStarActiveDropIn.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarActiveDropIn)
    }
  }

  object GuestStarActiveDropIn : Adapter<ActiveDropInQuery.GuestStarActiveDropIn> {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 tested below; it does not fix the
     * order in which fields must arrive.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "host", "requestStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDropInQuery.GuestStarActiveDropIn {
      var _user: ActiveDropInQuery.User? = null
      var _host: ActiveDropInQuery.Host? = null
      var _requestStatus: GuestStarDropInRequestStatus? = null
      while (true) {
        // Example: {"host":{"id":"7"}} hits only the host branch, giving user = null, host =
        // Host(id = "7") and requestStatus = null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _host = Host.obj().nullable().fromJson(reader, customScalarAdapters)
          // requestStatus goes through the enum's adapter made nullable, so a JSON null stays
          // null.
          2 -> _requestStatus = GuestStarDropInRequestStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActiveDropInQuery.GuestStarActiveDropIn(
        user = _user,
        host = _host,
        requestStatus = _requestStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDropInQuery.GuestStarActiveDropIn) {
      // Writes user, host and requestStatus in that order, whatever order they were read in.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("host")
      Host.obj().nullable().toJson(writer, customScalarAdapters, value.host)
      writer.name("requestStatus")
      GuestStarDropInRequestStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.requestStatus)
    }
  }

  object User : Adapter<ActiveDropInQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDropInQuery.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required: a user object lacking it throws NullPointerException at !! rather than
      // yielding a User without an id.
      return ActiveDropInQuery.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDropInQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Host : Adapter<ActiveDropInQuery.Host> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDropInQuery.Host {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Follows the same rule as User: the host's id must be present, or !! throws.
      return ActiveDropInQuery.Host(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDropInQuery.Host) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

