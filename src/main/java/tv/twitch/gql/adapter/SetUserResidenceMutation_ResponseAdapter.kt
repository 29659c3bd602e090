/*
 * Converts the set-user-residence mutation's JSON response to and from four nested models: Data
 * holds setUserResidence, which holds user, which holds residence, which holds postalCode. Each
 * adapter's fromJson loops over selectName to collect its one field, then builds its model. Each
 * toJson writes that same field name and hands the value to the next adapter down. Every link is
 * optional, so a JSON null at any level becomes a null property and leaves the deeper levels
 * absent. Nested objects pass through obj().nullable(), which opens and closes each JSON object
 * and maps JSON null to Kotlin null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetUserResidenceMutation

object SetUserResidenceMutation_ResponseAdapter {
  object Data : Adapter<SetUserResidenceMutation.Data> {
    /**
     * selectName returns a field's position in this list, so index 0 here is setUserResidence, the
     * only branch the loop below handles.
     */
    private val RESPONSE_NAMES: List<String> = listOf("setUserResidence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceMutation.Data {
      var _setUserResidence: SetUserResidenceMutation.SetUserResidence? = null
      // Reads fields in whatever order they arrive until selectName returns anything other than 0,
      // such as at the end of the object. If the same field is sent twice, the last value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setUserResidence = SetUserResidence.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If setUserResidence never appeared, the model still builds, with a null field rather than
      // an error.
      return SetUserResidenceMutation.Data(
        setUserResidence = _setUserResidence
      )
    }

    /**
     * Writes only the name and value; the surrounding object is opened and closed by the obj()
     * wrapper that calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserResidenceMutation.Data) {
      writer.name("setUserResidence")
      SetUserResidence.obj().nullable().toJson(writer, customScalarAdapters, value.setUserResidence)
    }
  }

  object SetUserResidence : Adapter<SetUserResidenceMutation.SetUserResidence> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceMutation.SetUserResidence {
      var _user: SetUserResidenceMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null user becomes a null property, and the residence is then never read.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetUserResidenceMutation.SetUserResidence(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserResidenceMutation.SetUserResidence) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SetUserResidenceMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("residence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceMutation.User {
      var _residence: SetUserResidenceMutation.Residence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _residence = Residence.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetUserResidenceMutation.User(
        residence = _residence
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserResidenceMutation.User) {
      writer.name("residence")
      Residence.obj().nullable().toJson(writer, customScalarAdapters, value.residence)
    }
  }

  object Residence : Adapter<SetUserResidenceMutation.Residence> {
    private val RESPONSE_NAMES: List<String> = listOf("postalCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceMutation.Residence {
      var _postalCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // postalCode may be JSON null; NullableStringAdapter turns that into a Kotlin null
          // instead of failing.
          0 -> _postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetUserResidenceMutation.Residence(
        postalCode = _postalCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserResidenceMutation.Residence) {
      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}

