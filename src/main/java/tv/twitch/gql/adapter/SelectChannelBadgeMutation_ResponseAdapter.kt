/*
 * Converts the SelectChannelBadgeMutation response between JSON and its model classes through
 * three nested adapters. Data reads the nullable selectChannelBadge object, SelectChannelBadge
 * reads a nullable isSuccessful flag and a nullable user, and User reads a required id. Each
 * parent wraps its child with obj(), so the child handles only the fields inside its own JSON
 * object. toJson writes the fields in the same order as RESPONSE_NAMES.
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
import tv.twitch.gql.SelectChannelBadgeMutation

object SelectChannelBadgeMutation_ResponseAdapter {
  object Data : Adapter<SelectChannelBadgeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("selectChannelBadge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectChannelBadgeMutation.Data {
      var _selectChannelBadge: SelectChannelBadgeMutation.SelectChannelBadge? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _selectChannelBadge = SelectChannelBadge.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SelectChannelBadgeMutation.Data(
        selectChannelBadge = _selectChannelBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectChannelBadgeMutation.Data) {
      writer.name("selectChannelBadge")
      SelectChannelBadge.obj().nullable().toJson(writer, customScalarAdapters, value.selectChannelBadge)
    }
  }

  object SelectChannelBadge : Adapter<SelectChannelBadgeMutation.SelectChannelBadge> {
    /**
     * Index 0 is isSuccessful and index 1 is user, matching the branches of the when in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("isSuccessful", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectChannelBadgeMutation.SelectChannelBadge {
      var _isSuccessful: Boolean? = null
      var _user: SelectChannelBadgeMutation.User? = null
      // Fields may come in any order. Each selectName call returns the index of the next known
      // field, and the loop ends on any other value, leaving fields that never appeared null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter maps a JSON null to a null Boolean rather than failing.
          0 -> _isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SelectChannelBadgeMutation.SelectChannelBadge(
        isSuccessful = _isSuccessful,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectChannelBadgeMutation.SelectChannelBadge) {
      writer.name("isSuccessful")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)
      writer.name("user")
      // A null user is written as a JSON null value under the user key; the key is not left out.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SelectChannelBadgeMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectChannelBadgeMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required. A user object without an id leaves _id null, and !! throws
      // NullPointerException.
      return SelectChannelBadgeMutation.User(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectChannelBadgeMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

