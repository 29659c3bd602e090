/*
 * Reads and writes the DeselectGlobalBadgeMutation response, a chain of three objects: Data, then
 * deselectGlobalBadge, then user, then a required id. Each object level goes through obj() to
 * frame its JSON object. The badge and user levels also go through nullable(), so the server may
 * return null for either. Reading and writing visit the same keys in the same order, and only the
 * innermost id is mandatory.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeselectGlobalBadgeMutation

object DeselectGlobalBadgeMutation_ResponseAdapter {
  object Data : Adapter<DeselectGlobalBadgeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deselectGlobalBadge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectGlobalBadgeMutation.Data {
      var _deselectGlobalBadge: DeselectGlobalBadgeMutation.DeselectGlobalBadge? = null
      // The loop ends when selectName reports the end of the object. Keys not in RESPONSE_NAMES
      // are skipped, and a response with no deselectGlobalBadge key yields Data holding null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deselectGlobalBadge = DeselectGlobalBadge.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeselectGlobalBadgeMutation.Data(
        deselectGlobalBadge = _deselectGlobalBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectGlobalBadgeMutation.Data) {
      writer.name("deselectGlobalBadge")
      // nullable() writes a JSON null when the value is null, so the key is present in the output
      // either way.
      DeselectGlobalBadge.obj().nullable().toJson(writer, customScalarAdapters, value.deselectGlobalBadge)
    }
  }

  object DeselectGlobalBadge : Adapter<DeselectGlobalBadgeMutation.DeselectGlobalBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectGlobalBadgeMutation.DeselectGlobalBadge {
      var _user: DeselectGlobalBadgeMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null user becomes null here. A user object is handed to User.fromJson inside
          // the object framing that obj() provides.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeselectGlobalBadgeMutation.DeselectGlobalBadge(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectGlobalBadgeMutation.DeselectGlobalBadge) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<DeselectGlobalBadgeMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectGlobalBadgeMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id must be a non-null string. StringAdapter does not accept a JSON null here, unlike
          // the nullable wrappers on the levels above.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"user":{}} leaves _id null, and this !! throws NullPointerException.
      return DeselectGlobalBadgeMutation.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectGlobalBadgeMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

