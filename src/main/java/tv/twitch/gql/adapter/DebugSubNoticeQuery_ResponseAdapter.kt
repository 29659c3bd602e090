/*
 * Converts the JSON data of DebugSubNoticeQuery to and from its Kotlin model. Data reads the two
 * top-level fields and hands each nested object to ChannelUser or SenderUser, wrapped so that a
 * JSON null becomes a Kotlin null. Each fromJson collects fields into local nullable variables
 * while it loops over field names, then builds the model once the loop ends. Each toJson writes
 * the same fields back in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DebugSubNoticeQuery

object DebugSubNoticeQuery_ResponseAdapter {
  object Data : Adapter<DebugSubNoticeQuery.Data> {
    /**
     * The position of each name in this list is the index the when branches match on, so
     * reordering the list without reordering the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channelUser", "senderUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugSubNoticeQuery.Data {
      var _channelUser: DebugSubNoticeQuery.ChannelUser? = null
      var _senderUser: DebugSubNoticeQuery.SenderUser? = null
      // The loop runs until selectName returns something other than a listed index, which ends
      // this object's fields; a field missing from the input leaves its local null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelUser = ChannelUser.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _senderUser = SenderUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields may still be null here: if channelUser is absent or null in the JSON, Data is
      // built with channelUser = null.
      return DebugSubNoticeQuery.Data(
        channelUser = _channelUser,
        senderUser = _senderUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugSubNoticeQuery.Data) {
      writer.name("channelUser")
      ChannelUser.obj().nullable().toJson(writer, customScalarAdapters, value.channelUser)
      writer.name("senderUser")
      SenderUser.obj().nullable().toJson(writer, customScalarAdapters, value.senderUser)
    }
  }

  object ChannelUser : Adapter<DebugSubNoticeQuery.ChannelUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugSubNoticeQuery.ChannelUser {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when no id was read, so a channelUser object without an
      // id fails the whole parse.
      return DebugSubNoticeQuery.ChannelUser(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugSubNoticeQuery.ChannelUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object SenderUser : Adapter<DebugSubNoticeQuery.SenderUser> {
    private val RESPONSE_NAMES: List<String> = listOf("displayName", "id", "login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugSubNoticeQuery.SenderUser {
      var _displayName: String? = null
      var _id: String? = null
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the nullable fields of Data, all three of these are required: input with
      // displayName and id but no login throws at _login!!.
      return DebugSubNoticeQuery.SenderUser(
        displayName = _displayName!!,
        id = _id!!,
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugSubNoticeQuery.SenderUser) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}

