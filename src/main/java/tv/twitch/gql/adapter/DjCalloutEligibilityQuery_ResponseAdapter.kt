/*
 * Converts the JSON response of the DJ callout eligibility query to and from its Kotlin data
 * objects. Each nested object has its own adapter: Data reads currentUser, CurrentUser reads roles
 * and djEligibility, and those two read one boolean each. Every fromJson collects fields into
 * local variables in a selectName loop, then builds the object. Every toJson writes the keys in
 * the same order as its RESPONSE_NAMES list.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DjCalloutEligibilityQuery

object DjCalloutEligibilityQuery_ResponseAdapter {
  object Data : Adapter<DjCalloutEligibilityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    /**
     * The loop stops at the first selectName result that is not a listed index. If currentUser
     * never appears, the result holds a null currentUser.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DjCalloutEligibilityQuery.Data {
      var _currentUser: DjCalloutEligibilityQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around CurrentUser's own reading, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DjCalloutEligibilityQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DjCalloutEligibilityQuery.Data) {
      writer.name("currentUser")
      // A null currentUser is written as the key with a JSON null value, so the key is never left
      // out.
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<DjCalloutEligibilityQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("roles", "djEligibility")

    /**
     * For example, {"roles":{"isParticipatingDJ":true},"djEligibility":null} gives roles =
     * Roles(true) and djEligibility = null; the two keys may come in either order, because each
     * selectName index sets its own variable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DjCalloutEligibilityQuery.CurrentUser {
      var _roles: DjCalloutEligibilityQuery.Roles? = null
      var _djEligibility: DjCalloutEligibilityQuery.DjEligibility? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _djEligibility = DjEligibility.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DjCalloutEligibilityQuery.CurrentUser(
        roles = _roles,
        djEligibility = _djEligibility
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DjCalloutEligibilityQuery.CurrentUser) {
      writer.name("roles")
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("djEligibility")
      DjEligibility.obj().nullable().toJson(writer, customScalarAdapters, value.djEligibility)
    }
  }

  object Roles : Adapter<DjCalloutEligibilityQuery.Roles> {
    private val RESPONSE_NAMES: List<String> = listOf("isParticipatingDJ")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DjCalloutEligibilityQuery.Roles {
      var _isParticipatingDJ: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // isParticipatingDJ may be null; NullableBooleanAdapter keeps a JSON null as null,
          // unlike the non-null BooleanAdapter used for isEligible.
          0 -> _isParticipatingDJ = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DjCalloutEligibilityQuery.Roles(
        isParticipatingDJ = _isParticipatingDJ
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DjCalloutEligibilityQuery.Roles) {
      writer.name("isParticipatingDJ")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isParticipatingDJ)
    }
  }

  object DjEligibility : Adapter<DjCalloutEligibilityQuery.DjEligibility> {
    private val RESPONSE_NAMES: List<String> = listOf("isEligible")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DjCalloutEligibilityQuery.DjEligibility {
      var _isEligible: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a non-null boolean here, so a JSON null for isEligible does not
          // become a Kotlin null.
          0 -> _isEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If isEligible never appeared in the object, the !! throws a NullPointerException, so this
      // field is required for a DjEligibility to be built.
      return DjCalloutEligibilityQuery.DjEligibility(
        isEligible = _isEligible!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DjCalloutEligibilityQuery.DjEligibility) {
      writer.name("isEligible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEligible)
    }
  }
}

