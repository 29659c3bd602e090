/*
 * Turns the JSON response of UserResidenceQuery into nested Data, CurrentUser and Residence
 * objects, and writes them back out. Data reads currentUser through CurrentUser's adapter, which
 * reads residence through Residence's adapter. Each nested read is wrapped in obj() for the
 * enclosing braces and in nullable(), so a JSON null becomes a null property. Every fromJson loops
 * on selectName and leaves the loop once it gets an index that has no branch.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserResidenceQuery

object UserResidenceQuery_ResponseAdapter {

  object Residence : Adapter<UserResidenceQuery.Residence> {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches below: 0 is countryCode and 1 is postalCode.
     */
    private val RESPONSE_NAMES: List<String> = listOf("countryCode", "postalCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserResidenceQuery.Residence {
      var countryCode: String? = null
      var postalCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // countryCode is required: if the reader never reached it, the !! throws
      // NullPointerException, while a missing postalCode just stays null.
      return UserResidenceQuery.Residence(
        countryCode = countryCode!!,
        postalCode = postalCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserResidenceQuery.Residence) {
      // Only names and values are written here; the surrounding braces come from the obj() wrapper
      // that CurrentUser's adapter puts around this adapter.
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    }
  }

  object CurrentUser : Adapter<UserResidenceQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("residence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserResidenceQuery.CurrentUser {
      var residence: UserResidenceQuery.Residence? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around Residence.fromJson, and nullable()
          // returns null for a JSON null without calling it.
          0 -> residence = Residence.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserResidenceQuery.CurrentUser(
        residence = residence
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserResidenceQuery.CurrentUser) {
      writer.name("residence")
      Residence.obj().nullable().toJson(writer, customScalarAdapters, value.residence)
    }
  }

  object Data : Adapter<UserResidenceQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserResidenceQuery.Data {
      var currentUser: UserResidenceQuery.CurrentUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserResidenceQuery.Data(
        currentUser = currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserResidenceQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }
}
