/*
 * Reads and writes the DisableUserMutation response. Data holds disableUserAccount, which carries
 * an optional error and an optional user. Error wraps a required code decoded by
 * DisableUserAccountErrorCode_ResponseAdapter, and User holds a required id and displayName. Each
 * nested object is framed by obj(), and nullable() is added wherever the server may send null.
 * toJson writes the keys in RESPONSE_NAMES order no matter what order they were read in.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DisableUserMutation
import tv.twitch.gql.type.DisableUserAccountErrorCode
import tv.twitch.gql.type.adapter.DisableUserAccountErrorCode_ResponseAdapter

object DisableUserMutation_ResponseAdapter {
  object Data : Adapter<DisableUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("disableUserAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserMutation.Data {
      var _disableUserAccount: DisableUserMutation.DisableUserAccount? = null
      while (true) {
        // Only one key is known at this level. Unknown keys are skipped, and the object's end
        // breaks the loop, leaving disableUserAccount null if the key never appeared.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disableUserAccount = DisableUserAccount.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DisableUserMutation.Data(
        disableUserAccount = _disableUserAccount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableUserMutation.Data) {
      writer.name("disableUserAccount")
      DisableUserAccount.obj().nullable().toJson(writer, customScalarAdapters, value.disableUserAccount)
    }
  }

  object DisableUserAccount : Adapter<DisableUserMutation.DisableUserAccount> {
    /**
     * Index 0 is error and index 1 is user. The when branches below depend on this order, so the
     * list and the branches must change together or values will land in the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserMutation.DisableUserAccount {
      var _error: DisableUserMutation.Error? = null
      var _user: DisableUserMutation.User? = null
      while (true) {
        // Keys may arrive in any order. For example, a payload with user before error still fills
        // both, because selectName maps each key to its index.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields may be null at once. Nothing here requires exactly one of error or user to be
      // set, so callers must handle all four combinations.
      return DisableUserMutation.DisableUserAccount(
        error = _error,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableUserMutation.DisableUserAccount) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      // error is always written before user, so the output order can differ from the input order.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Error : Adapter<DisableUserMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserMutation.Error {
      var _code: DisableUserAccountErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is delegated whole to DisableUserAccountErrorCode_ResponseAdapter, and
          // this adapter does no mapping of its own.
          0 -> _code = DisableUserAccountErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required even though the surrounding error object is nullable. An error object
      // without a code key makes this !! throw NullPointerException.
      return DisableUserMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableUserMutation.Error) {
      writer.name("code")
      DisableUserAccountErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object User : Adapter<DisableUserMutation.User> {
    /**
     * Index 0 fills id and index 1 fills displayName.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserMutation.User {
      var _id: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both user fields are required. For example, {"id":"42"} with no displayName throws
      // NullPointerException at the second !!.
      return DisableUserMutation.User(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableUserMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

