/*
 * Reads and writes the OfflineBannerQuery response, where Data holds an optional user and User
 * holds an optional offlineImageURL string. Data.fromJson hands the user object to User through
 * obj(), which opens and closes the nested JSON object, and nullable(), which turns a JSON null
 * into null. Both fields may be missing without failing the parse. toJson writes user and then its
 * one field in the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.OfflineBannerQuery

object OfflineBannerQuery_ResponseAdapter {
  object Data : Adapter<OfflineBannerQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfflineBannerQuery.Data {
      var _user: OfflineBannerQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The loop stops on any selectName result other than 0. A response with no user field
          // gives Data with user set to null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfflineBannerQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfflineBannerQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<OfflineBannerQuery.User> {
    /**
     * selectName matches only this one name, so index 0 is offlineImageURL.
     */
    private val RESPONSE_NAMES: List<String> = listOf("offlineImageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfflineBannerQuery.User {
      var _offlineImageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing offlineImageURL and a JSON null both produce a User whose offlineImageURL is
          // null.
          0 -> _offlineImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfflineBannerQuery.User(
        offlineImageURL = _offlineImageURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfflineBannerQuery.User) {
      writer.name("offlineImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offlineImageURL)
    }
  }
}

