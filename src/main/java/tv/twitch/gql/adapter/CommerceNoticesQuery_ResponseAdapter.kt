/*
 * Converts the commerce notices query response into nested result objects and writes those objects
 * back to JSON. Data holds an optional User, the User holds an optional list of CommerceNotice,
 * and each notice has a required type and an optional list of Data1 key–value pairs, where each
 * value is a list of strings. Each fromJson reads fields by name into locals and applies !! to the
 * required ones; toJson writes every field in a fixed order, writing null where a field is absent.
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
import tv.twitch.gql.CommerceNoticesQuery
import tv.twitch.gql.type.CommerceNoticeType
import tv.twitch.gql.type.adapter.CommerceNoticeType_ResponseAdapter

object CommerceNoticesQuery_ResponseAdapter {
  object Data : Adapter<CommerceNoticesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommerceNoticesQuery.Data {
      var _user: CommerceNoticesQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing user gives Data(user = null) rather than an error.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommerceNoticesQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommerceNoticesQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommerceNoticesQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("commerceNotices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommerceNoticesQuery.User {
      var _commerceNotices: List<CommerceNoticesQuery.CommerceNotice>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets the whole list be null or absent, but the elements are not
          // nullable, so no single notice may be JSON null.
          0 -> _commerceNotices = CommerceNotice.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommerceNoticesQuery.User(
        commerceNotices = _commerceNotices
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommerceNoticesQuery.User) {
      writer.name("commerceNotices")
      CommerceNotice.obj().list().nullable().toJson(writer, customScalarAdapters, value.commerceNotices)
    }
  }

  object CommerceNotice : Adapter<CommerceNoticesQuery.CommerceNotice> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommerceNoticesQuery.CommerceNotice {
      var _type: CommerceNoticeType? = null
      var _data: List<CommerceNoticesQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type is decoded by the enum adapter and is required, so a notice without it fails at
          // the !! below.
          0 -> _type = CommerceNoticeType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // data has the same shape rules as commerceNotices: the list may be null, but its
          // entries may not.
          1 -> _data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommerceNoticesQuery.CommerceNotice(
        type = _type!!,
        data = _data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommerceNoticesQuery.CommerceNotice) {
      writer.name("type")
      CommerceNoticeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("data")
      Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<CommerceNoticesQuery.Data1> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommerceNoticesQuery.Data1 {
      var _key: String? = null
      var _value: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.list() needs a non-null array of non-null strings; an empty array
          // decodes to an empty list.
          1 -> _value = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"key":"k","value":["a","b"]} gives Data1(key = "k", value = ["a","b"]);
      // leaving out either field makes the !! throw a NullPointerException.
      return CommerceNoticesQuery.Data1(
        key = _key!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommerceNoticesQuery.Data1) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.value)
    }
  }
}

