/*
 * Reads and writes the CanUpdateEmailQuery response along the path currentUser, accountHealth,
 * isEmailUpdateable. Each adapter handles one level and passes the nested object to the next
 * through obj(false).nullable(). As a result, currentUser and accountHealth may each be null,
 * leaving the answer unknown. isEmailUpdateable is required whenever accountHealth is present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CanUpdateEmailQuery

object CanUpdateEmailQuery_ResponseAdapter {
public object AccountHealth : Adapter<CanUpdateEmailQuery.AccountHealth> {
  private val RESPONSE_NAMES: List<String> = listOf("isEmailUpdateable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CanUpdateEmailQuery.AccountHealth {
    var _isEmailUpdateable: Boolean? = null
    // Leaves the loop on any selectName result other than 0, after which the collected value is
    // checked.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isEmailUpdateable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // isEmailUpdateable has no default: when accountHealth lacks it, the !! throws a
    // NullPointerException and the whole parse fails.
    return CanUpdateEmailQuery.AccountHealth(
      isEmailUpdateable = _isEmailUpdateable!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CanUpdateEmailQuery.AccountHealth) {
    writer.name("isEmailUpdateable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmailUpdateable)
  }
}

public object CurrentUser : Adapter<CanUpdateEmailQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("accountHealth")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CanUpdateEmailQuery.CurrentUser {
    var _accountHealth: CanUpdateEmailQuery.AccountHealth? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null gives a null accountHealth, and an absent field leaves the initial null, so
        // the model cannot tell the two apart.
        0 -> _accountHealth =
            AccountHealth.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanUpdateEmailQuery.CurrentUser(
      accountHealth = _accountHealth
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CanUpdateEmailQuery.CurrentUser) {
    writer.name("accountHealth")
    AccountHealth.obj(false).nullable().toJson(writer, customScalarAdapters, value.accountHealth)
  }
}

public object Data : Adapter<CanUpdateEmailQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanUpdateEmailQuery.Data {
    var _currentUser: CanUpdateEmailQuery.CurrentUser? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Data is the root of the response: currentUser, when present, is parsed by CurrentUser
        // through the same non-buffered wrapper.
        0 -> _currentUser =
            CurrentUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanUpdateEmailQuery.Data(
      currentUser = _currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanUpdateEmailQuery.Data) {
    writer.name("currentUser")
    // Writing mirrors reading: each level writes its name and then its object, or JSON null
    // through nullable().
    CurrentUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}
}
