/*
 * Converts the add-drop-in-request mutation result between JSON and model objects through nested
 * adapters: Data holds setGuestStarActiveDropIn, which holds an optional dropIn and an optional
 * error. DropIn refers to a user, a host and a request status enum, and Error carries one required
 * error code enum. Each fromJson fills local variables by the index selectName returns and then
 * builds the model. Each toJson writes every field in the fixed order of its RESPONSE_NAMES, nulls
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
import tv.twitch.gql.AddDropInRequestMutation
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.SetGuestStarDropInErrorCode
import tv.twitch.gql.type.adapter.GuestStarDropInRequestStatus_ResponseAdapter
import tv.twitch.gql.type.adapter.SetGuestStarDropInErrorCode_ResponseAdapter

object AddDropInRequestMutation_ResponseAdapter {
  object Data : Adapter<AddDropInRequestMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("setGuestStarActiveDropIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.Data {
      var _setGuestStarActiveDropIn: AddDropInRequestMutation.SetGuestStarActiveDropIn? = null
      // A missing setGuestStarActiveDropIn field and a JSON null one both leave the result null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setGuestStarActiveDropIn = SetGuestStarActiveDropIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddDropInRequestMutation.Data(
        setGuestStarActiveDropIn = _setGuestStarActiveDropIn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.Data) {
      writer.name("setGuestStarActiveDropIn")
      SetGuestStarActiveDropIn.obj().nullable().toJson(writer, customScalarAdapters, value.setGuestStarActiveDropIn)
    }
  }

  /**
   * error sits beside dropIn rather than replacing it, and nothing here checks that only one of
   * them is set.
   */
  object SetGuestStarActiveDropIn : Adapter<AddDropInRequestMutation.SetGuestStarActiveDropIn> {
    private val RESPONSE_NAMES: List<String> = listOf("dropIn", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.SetGuestStarActiveDropIn {
      var _dropIn: AddDropInRequestMutation.DropIn? = null
      var _error: AddDropInRequestMutation.Error? = null
      // dropIn and error are read independently, so the result can hold both, either or neither.
      // For example, an object with only an error key gives a null dropIn and a filled error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dropIn = DropIn.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddDropInRequestMutation.SetGuestStarActiveDropIn(
        dropIn = _dropIn,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.SetGuestStarActiveDropIn) {
      writer.name("dropIn")
      DropIn.obj().nullable().toJson(writer, customScalarAdapters, value.dropIn)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object DropIn : Adapter<AddDropInRequestMutation.DropIn> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "host", "requestStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.DropIn {
      var _user: AddDropInRequestMutation.User? = null
      var _host: AddDropInRequestMutation.Host? = null
      var _requestStatus: GuestStarDropInRequestStatus? = null
      // selectName gives 0 for user, 1 for host and 2 for requestStatus, so a host key is stored
      // in _host whatever its position. A key seen twice keeps the later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _host = Host.obj().nullable().fromJson(reader, customScalarAdapters)
          // The status enum is wrapped in nullable(), so a JSON null status becomes a null
          // requestStatus instead of reaching the enum adapter.
          2 -> _requestStatus = GuestStarDropInRequestStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddDropInRequestMutation.DropIn(
        user = _user,
        host = _host,
        requestStatus = _requestStatus
      )
    }

    /**
     * All three keys are written every time, so a null user or host appears as JSON null rather
     * than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.DropIn) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("host")
      Host.obj().nullable().toJson(writer, customScalarAdapters, value.host)
      writer.name("requestStatus")
      GuestStarDropInRequestStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.requestStatus)
    }
  }

  object User : Adapter<AddDropInRequestMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required: a user object without an id throws on the !! here, even though the user
      // itself may be null one level up.
      return AddDropInRequestMutation.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Host : Adapter<AddDropInRequestMutation.Host> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.Host {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The same rule as User applies: the host may be null, but a host present without an id
      // fails here.
      return AddDropInRequestMutation.Host(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.Host) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Error : Adapter<AddDropInRequestMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation.Error {
      var _code: SetGuestStarDropInErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike requestStatus, the error code adapter is not wrapped in nullable(), and the !!
          // below makes a missing code throw.
          0 -> _code = SetGuestStarDropInErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddDropInRequestMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation.Error) {
      writer.name("code")
      // The code is written with the plain enum adapter, because fromJson only ever builds an
      // Error with a non-null code.
      SetGuestStarDropInErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

