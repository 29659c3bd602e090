/*
 * Converts between JSON and GuestStarUserFragment values. fromJson scans the current object's keys
 * into local nullables and then builds the value, while toJson writes the five fields back in a
 * fixed order. The reader must already be inside the object and the writer must already have
 * opened one, because neither method begins or ends an object itself. Three fields are required
 * and two may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuestStarUserFragmentImpl_ResponseAdapter {
  public object GuestStarUserFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment> {
    /**
     * Positions in this list are the branch numbers in fromJson, so reordering or inserting a name
     * needs the same change to the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "primaryColorHex", "profileImageURL")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment {
      var id: String? = null
      var login: String? = null
      var displayName: String? = null
      var primaryColorHex: String? = null
      var profileImageURL: String? = null

      // Keys may arrive in any order, a repeated key overwrites the earlier value, and any
      // selectName result outside 0 to 4 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing required key leaves its local null, so !! throws NullPointerException; an absent
      // optional key and an explicit JSON null both yield null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment(
        id = id!!,
        login = login!!,
        displayName = displayName!!,
        primaryColorHex = primaryColorHex,
        profileImageURL = profileImageURL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }
}
