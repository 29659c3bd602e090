/*
 * Maps the SelectGlobalBadgeMutation response between JSON and Kotlin models using three nested
 * adapters. Data holds the nullable selectGlobalBadge result, SelectGlobalBadge holds a nullable
 * success flag and a nullable user, and User holds a required id. Parsing goes from Data downward,
 * with each level calling obj() on the next so it reads only its own object's fields.
 * Serialization walks the same path and writes every field, nulls included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SelectGlobalBadgeMutation

object SelectGlobalBadgeMutation_ResponseAdapter {
  object Data : Adapter<SelectGlobalBadgeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("selectGlobalBadge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectGlobalBadgeMutation.Data {
      var _selectGlobalBadge: SelectGlobalBadgeMutation.SelectGlobalBadge? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _selectGlobalBadge = SelectGlobalBadge.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SelectGlobalBadgeMutation.Data(
        selectGlobalBadge = _selectGlobalBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectGlobalBadgeMutation.Data) {
      writer.name("selectGlobalBadge")
      // Writes selectGlobalBadge as null or as a nested object. The writer must already be inside
      // an open object, because this adapter writes only the name/value pair.
      SelectGlobalBadge.obj().nullable().toJson(writer, customScalarAdapters, value.selectGlobalBadge)
    }
  }

  object SelectGlobalBadge : Adapter<SelectGlobalBadgeMutation.SelectGlobalBadge> {
    /**
     * These positions are what selectName returns: 0 for isSuccessful and 1 for user.
     */
    private val RESPONSE_NAMES: List<String> = listOf("isSuccessful", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectGlobalBadgeMutation.SelectGlobalBadge {
      var _isSuccessful: Boolean? = null
      var _user: SelectGlobalBadgeMutation.User? = null
      // Loops until selectName signals no more known fields. A field absent from the JSON keeps
      // its initial null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null user becomes a null User; an object is read by User.fromJson.
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SelectGlobalBadgeMutation.SelectGlobalBadge(
        isSuccessful = _isSuccessful,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectGlobalBadgeMutation.SelectGlobalBadge) {
      writer.name("isSuccessful")
      // isSuccessful is written even when it is null, as a JSON null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SelectGlobalBadgeMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectGlobalBadgeMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if the user object carried no id field.
      return SelectGlobalBadgeMutation.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectGlobalBadgeMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

