/*
 * Reads and writes the DeselectChannelBadgeMutation response as three nested objects: Data holds
 * deselectChannelBadge, which holds user, which holds a required id. fromJson goes down Data, then
 * DeselectChannelBadge, then User. Each level is wrapped in obj(), which opens and closes the
 * nested JSON object around its fields. The two upper levels are also wrapped in nullable(), so a
 * JSON null there becomes a Kotlin null. toJson follows the same path and always writes every key,
 * even when its value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeselectChannelBadgeMutation

object DeselectChannelBadgeMutation_ResponseAdapter {
  object Data : Adapter<DeselectChannelBadgeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deselectChannelBadge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectChannelBadgeMutation.Data {
      var _deselectChannelBadge: DeselectChannelBadgeMutation.DeselectChannelBadge? = null
      // selectName returns the index of the next key listed in RESPONSE_NAMES and skips keys that
      // are not listed. At the end of the object it returns a value no branch matches, which
      // breaks the loop. A missing deselectChannelBadge key therefore leaves the field null
      // instead of failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deselectChannelBadge = DeselectChannelBadge.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeselectChannelBadgeMutation.Data(
        deselectChannelBadge = _deselectChannelBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectChannelBadgeMutation.Data) {
      writer.name("deselectChannelBadge")
      // The key is written even when the value is null, so the output always contains
      // deselectChannelBadge, possibly as null.
      DeselectChannelBadge.obj().nullable().toJson(writer, customScalarAdapters, value.deselectChannelBadge)
    }
  }

  object DeselectChannelBadge : Adapter<DeselectChannelBadgeMutation.DeselectChannelBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectChannelBadgeMutation.DeselectChannelBadge {
      var _user: DeselectChannelBadgeMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeselectChannelBadgeMutation.DeselectChannelBadge(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectChannelBadgeMutation.DeselectChannelBadge) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<DeselectChannelBadgeMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectChannelBadgeMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through the non-null StringAdapter, so unlike the user and badge levels above
          // it, a JSON null here cannot become a Kotlin null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object with no id key reaches this !! with null and throws NullPointerException,
      // which fails the whole response.
      return DeselectChannelBadgeMutation.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectChannelBadgeMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

