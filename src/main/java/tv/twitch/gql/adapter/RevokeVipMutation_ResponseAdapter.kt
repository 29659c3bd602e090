/*
 * Decodes and re-encodes the RevokeVipMutation response. Data wraps a nullable revokeVIP result,
 * which carries an optional error, channel and revokee. Each fromJson matches known keys with
 * selectName until the loop ends, and then builds its model. Every field of Data and RevokeVIP may
 * be null, but each leaf object requires its single field, enforced with !!: Error needs code, and
 * Channel and Revokee each need login. toJson writes the keys in the same order they are listed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RevokeVipMutation
import tv.twitch.gql.type.RevokeVIPErrorCode
import tv.twitch.gql.type.adapter.RevokeVIPErrorCode_ResponseAdapter

object RevokeVipMutation_ResponseAdapter {
  object Data : Adapter<RevokeVipMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("revokeVIP")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation.Data {
      var _revokeVIP: RevokeVipMutation.RevokeVIP? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // When revokeVIP is null, none of the nested adapters run.
          0 -> _revokeVIP = RevokeVIP.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RevokeVipMutation.Data(
        revokeVIP = _revokeVIP
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation.Data) {
      writer.name("revokeVIP")
      RevokeVIP.obj().nullable().toJson(writer, customScalarAdapters, value.revokeVIP)
    }
  }

  object RevokeVIP : Adapter<RevokeVipMutation.RevokeVIP> {
    /**
     * Indices 0, 1 and 2 of this list select error, channel and revokee in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "channel", "revokee")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation.RevokeVIP {
      var _error: RevokeVipMutation.Error? = null
      var _channel: RevokeVipMutation.Channel? = null
      var _revokee: RevokeVipMutation.Revokee? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each of the three parts is nullable on its own. For example, the code accepts an error
          // with a null channel and a null revokee, and also the reverse.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _revokee = Revokee.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A key that never appears leaves its field null, so nothing in RevokeVIP fails for being
      // missing.
      return RevokeVipMutation.RevokeVIP(
        error = _error,
        channel = _channel,
        revokee = _revokee
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation.RevokeVIP) {
      writer.name("error")
      // error, channel and revokee are each written, as JSON null when absent, so all three keys
      // always appear in the output.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("revokee")
      Revokee.obj().nullable().toJson(writer, customScalarAdapters, value.revokee)
    }
  }

  object Error : Adapter<RevokeVipMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation.Error {
      var _code: RevokeVIPErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is decoded by RevokeVIPErrorCode_ResponseAdapter into RevokeVIPErrorCode, with no
          // nullable wrapper.
          0 -> _code = RevokeVIPErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object without code throws NullPointerException, so every decoded Error carries a
      // code.
      return RevokeVipMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation.Error) {
      writer.name("code")
      RevokeVIPErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Channel : Adapter<RevokeVipMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation.Channel {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A channel without login is rejected by !!.
      return RevokeVipMutation.Channel(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation.Channel) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * Reads the same single login field as Channel, but builds RevokeVipMutation.Revokee.
   */
  object Revokee : Adapter<RevokeVipMutation.Revokee> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation.Revokee {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing login throws NullPointerException, just as in Channel.
      return RevokeVipMutation.Revokee(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation.Revokee) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}

