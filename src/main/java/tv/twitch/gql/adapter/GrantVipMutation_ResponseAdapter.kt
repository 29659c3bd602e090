/*
 * Reads and writes the GrantVipMutation response. Data holds an optional grantVIP result, which
 * carries an optional error, channel and grantee. Each adapter loops over selectName, storing the
 * value for each matched name, and then builds its model. Fields read through nullable stay null
 * when absent, while required leaves use !! and throw when missing. Channel and Grantee have the
 * same single login field but map to separate model types, so each has its own adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GrantVipMutation
import tv.twitch.gql.type.GrantVIPErrorCode
import tv.twitch.gql.type.adapter.GrantVIPErrorCode_ResponseAdapter

object GrantVipMutation_ResponseAdapter {
  object Data : Adapter<GrantVipMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("grantVIP")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation.Data {
      var _grantVIP: GrantVipMutation.GrantVIP? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, and a missing key leaves _grantVIP at its
          // initial null.
          0 -> _grantVIP = GrantVIP.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GrantVipMutation.Data(
        grantVIP = _grantVIP
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation.Data) {
      writer.name("grantVIP")
      GrantVIP.obj().nullable().toJson(writer, customScalarAdapters, value.grantVIP)
    }
  }

  object GrantVIP : Adapter<GrantVipMutation.GrantVIP> {
    /**
     * Order matters: selectName returns 0, 1 or 2 by position in this list, and the when branches
     * below rely on those positions.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "channel", "grantee")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation.GrantVIP {
      var _error: GrantVipMutation.Error? = null
      var _channel: GrantVipMutation.Channel? = null
      var _grantee: GrantVipMutation.Grantee? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _grantee = Grantee.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three parts are optional. A result such as {"error": null, "channel": {"login": "a"},
      // "grantee": null} builds a GrantVIP with only channel set.
      return GrantVipMutation.GrantVIP(
        error = _error,
        channel = _channel,
        grantee = _grantee
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation.GrantVIP) {
      // Names are written in RESPONSE_NAMES order. A null part is written as JSON null rather than
      // omitted, because nullable() handles it.
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("grantee")
      Grantee.obj().nullable().toJson(writer, customScalarAdapters, value.grantee)
    }
  }

  object Error : Adapter<GrantVipMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation.Error {
      var _code: GrantVIPErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is read through GrantVIPErrorCode_ResponseAdapter rather than as a
          // plain string.
          0 -> _code = GrantVIPErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object without a code throws a NullPointerException at the !! instead of yielding
      // an Error.
      return GrantVipMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation.Error) {
      // The enum is written through the same adapter used for reading, so the read and write forms
      // match.
      writer.name("code")
      GrantVIPErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Channel : Adapter<GrantVipMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation.Channel {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A channel object that is missing login, such as {}, throws here.
      return GrantVipMutation.Channel(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation.Channel) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * Same shape as Channel: login is required, and a missing one throws in fromJson.
   */
  object Grantee : Adapter<GrantVipMutation.Grantee> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation.Grantee {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GrantVipMutation.Grantee(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation.Grantee) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}

