/*
 * Converts the login rename status query response to and from nested Kotlin models, with one
 * adapter per object level: Data reads currentUser, CurrentUser reads loginRenameStatus, and
 * LoginRenameStatus reads the two leaf fields. Each fromJson takes fields in any order, matching
 * each name to its index in RESPONSE_NAMES and storing it in a local variable, and builds the
 * model once the reader gives a result it does not handle. Each toJson writes the same fields back
 * in a fixed order. Nested objects go through obj().nullable(), so a null child becomes a JSON
 * null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserLoginRenameStatusQuery
import tv.twitch.gql.type.Time

object UserLoginRenameStatusQuery_ResponseAdapter {
  object Data: Adapter<UserLoginRenameStatusQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the branch numbers in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginRenameStatusQuery.Data {
      var _currentUser: UserLoginRenameStatusQuery.CurrentUser? = null
      // Fields may arrive in any order. The loop runs until selectName returns an index not
      // handled below, and any field missing from the JSON stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserLoginRenameStatusQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginRenameStatusQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser: Adapter<UserLoginRenameStatusQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("loginRenameStatus")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginRenameStatusQuery.CurrentUser {
      var _loginRenameStatus: UserLoginRenameStatusQuery.LoginRenameStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loginRenameStatus = LoginRenameStatus.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserLoginRenameStatusQuery.CurrentUser(
        loginRenameStatus = _loginRenameStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginRenameStatusQuery.CurrentUser) {
      writer.name("loginRenameStatus")
      LoginRenameStatus.obj().nullable().toJson(writer, customScalarAdapters, value.loginRenameStatus)
    }
  }

  object LoginRenameStatus: Adapter<UserLoginRenameStatusQuery.LoginRenameStatus> {
    private val RESPONSE_NAMES: List<String> = listOf("isEligible", "eligibleAt")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginRenameStatusQuery.LoginRenameStatus {
      // This is kept nullable while reading so a missing key can be detected: the !! below throws
      // if isEligible never appeared.
      var _isEligible: Boolean? = null
      var _eligibleAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // eligibleAt is read through whatever adapter is registered for the Time scalar, typed
          // as a String and allowed to be null.
          1 -> _eligibleAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserLoginRenameStatusQuery.LoginRenameStatus(
        isEligible = _isEligible!!,
        eligibleAt = _eligibleAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginRenameStatusQuery.LoginRenameStatus) {
      writer.name("isEligible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEligible)

      // A null eligibleAt is written as an explicit JSON null, not left out.
      writer.name("eligibleAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.eligibleAt)
    }
  }
}
