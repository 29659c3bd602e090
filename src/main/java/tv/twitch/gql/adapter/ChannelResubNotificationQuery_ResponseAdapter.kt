/*
 * Converts the JSON response of the channel resub notification query into nested model objects and
 * back, with one adapter object per level: Data holds an optional user, User a login and an
 * optional self, Self an optional resubNotification, and ResubNotification an id, months, token,
 * gift flag and optional gifter. Each fromJson reads keys in whatever order they arrive into local
 * variables until the object has no keys left, then builds the model. Each toJson writes the same
 * keys in a fixed list order. Nested levels pass through obj().nullable(), so a JSON null gives a
 * null property and each adapter only runs inside its own object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelResubNotificationQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelResubNotificationQuery_ResponseAdapter {
  object Data : Adapter<ChannelResubNotificationQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns for that key, so the
     * when branches below must follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelResubNotificationQuery.Data {
      var _user: ChannelResubNotificationQuery.User? = null
      while (true) {
        // selectName matches the next key against RESPONSE_NAMES and skips the value of any key
        // not in the list; when the object has no keys left it returns -1, which falls to else and
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() brackets the nested read with beginObject and endObject, and nullable() turns a
          // JSON null into a null user without entering User.fromJson.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the user key never appears, user simply stays null instead of failing, since the
      // property is nullable.
      return ChannelResubNotificationQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelResubNotificationQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelResubNotificationQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("login", "self")

    /**
     * Keys may arrive in any order, e.g. self before login, because each one is stored in its own
     * variable and checked only after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelResubNotificationQuery.User {
      var _login: String? = null
      var _self: ChannelResubNotificationQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // login is required: if the key was absent, _login!! throws a NullPointerException. self may
      // be missing or null.
      return ChannelResubNotificationQuery.User(
        login = _login!!,
        self = _self
      )
    }

    /**
     * toJson writes the keys in list order and writes self as JSON null when it is absent, so
     * fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelResubNotificationQuery.User) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<ChannelResubNotificationQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("resubNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelResubNotificationQuery.Self {
      var _resubNotification: ChannelResubNotificationQuery.ResubNotification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resubNotification = ResubNotification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelResubNotificationQuery.Self(
        resubNotification = _resubNotification
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelResubNotificationQuery.Self) {
      writer.name("resubNotification")
      ResubNotification.obj().nullable().toJson(writer, customScalarAdapters, value.resubNotification)
    }
  }

  object ResubNotification : Adapter<ChannelResubNotificationQuery.ResubNotification> {
    /**
     * The five keys map to indices 0 to 4 below, e.g. a months key yields 1 and is read with
     * IntAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "months", "token", "isGiftSubscription", "gifter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelResubNotificationQuery.ResubNotification {
      var _id: String? = null
      var _months: Int? = null
      var _token: String? = null
      var _isGiftSubscription: Boolean? = null
      var _gifter: ChannelResubNotificationQuery.Gifter? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _months = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isGiftSubscription = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _gifter = Gifter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, months, token and isGiftSubscription must all have been read, or the matching !!
      // throws. Only gifter may stay null.
      return ChannelResubNotificationQuery.ResubNotification(
        id = _id!!,
        months = _months!!,
        token = _token!!,
        isGiftSubscription = _isGiftSubscription!!,
        gifter = _gifter
      )
    }

    /**
     * Every key is always written, with gifter as JSON null when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelResubNotificationQuery.ResubNotification) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("months")
      IntAdapter.toJson(writer, customScalarAdapters, value.months)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("isGiftSubscription")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGiftSubscription)
      writer.name("gifter")
      Gifter.obj().nullable().toJson(writer, customScalarAdapters, value.gifter)
    }
  }

  object Gifter : Adapter<ChannelResubNotificationQuery.Gifter> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelResubNotificationQuery.Gifter {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The gifter object must carry login. An empty object reaches here with _login still null,
      // so the !! throws.
      return ChannelResubNotificationQuery.Gifter(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelResubNotificationQuery.Gifter) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}
