/*
 * Converts a user object between JSON and the UserModelFragment model, with a nested Roles adapter
 * for the optional "roles" object. fromJson gathers each known key into a local nullable variable
 * and then builds the model, asserting that the required fields are present. toJson writes the
 * same eleven keys in RESPONSE_NAMES order. The timestamp goes through whatever adapter is
 * registered for the Time scalar, and the roles object goes through Roles wrapped as a nullable
 * object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object UserModelFragmentImpl_ResponseAdapter {
  object UserModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment> {
    /**
     * Each position here is the index selectName returns, and the when branches below are keyed by
     * that index. For example "roles" is index 8, so inserting a name partway through the list
     * would shift every later branch and send values to the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "primaryColorHex", "chatColor", "description", "profileImageURL", "bannerImageURL", "roles", "createdAt", "hasTurbo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment {
      // Every field starts null so the final construction can tell an absent key from a present
      // one. Only the non-null assertions decide which absences are fatal.
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _primaryColorHex: String? = null
      var _chatColor: String? = null
      var _description: String? = null
      var _profileImageURL: String? = null
      var _bannerImageURL: String? = null
      var _roles: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment.Roles? = null
      var _createdAt: String? = null
      var _hasTurbo: Boolean? = null

      while (true) {
        // A repeated key overwrites the earlier local, so the last occurrence in the object wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _bannerImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads a nested JSON object with the Roles adapter. nullable() lets an explicit
          // JSON null through as null instead of handing it to Roles.
          8 -> _roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          // The Time scalar's adapter is looked up in customScalarAdapters on every read, and
          // whatever is registered there must produce a String.
          9 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          10 -> _hasTurbo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, login, displayName, createdAt and hasTurbo use !!, so a missing key throws
      // NullPointerException here. The five nullable string fields and roles may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!,
        primaryColorHex = _primaryColorHex,
        chatColor = _chatColor,
        description = _description,
        profileImageURL = _profileImageURL,
        bannerImageURL = _bannerImageURL,
        roles = _roles,
        createdAt = _createdAt!!,
        hasTurbo = _hasTurbo!!
      )
    }

    /**
     * Writes every key, including nullable ones holding null, so the output carries all eleven
     * names in list order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("bannerImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageURL)
      writer.name("roles")
      // Uses the same obj().nullable() pair as fromJson, so a null roles is written as a JSON null
      // rather than being left out.
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("hasTurbo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasTurbo)
    }
  }

  /**
   * Handles the single-field roles object. Unlike the parent it has no required field, so an
   * object without "isStaff" parses to Roles(isStaff = null).
   */
  object Roles : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment.Roles> {
    val RESPONSE_NAMES: List<String> = listOf("isStaff")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment.Roles {
      var _isStaff: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts a JSON null here, whereas hasTurbo in the parent is
          // read with the plain BooleanAdapter and asserted non-null.
          0 -> _isStaff = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment.Roles(
        isStaff = _isStaff
      )
    }

    /**
     * Writes "isStaff" even when it is null, so a written roles object always has this one key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment.Roles
    ) {
      writer.name("isStaff")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isStaff)
    }
  }
}
