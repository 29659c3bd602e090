package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.fragment.`GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`

/**
 * Reads the current user's __typename and then the user fragment from the same JSON object.
 */
object `GuestStarSessionQuery_ResponseAdapter$CurrentUser` : Adapter<GuestStarSessionQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.CurrentUser {
    var _typename: String? = null
    // This loop stops at the first name outside RESPONSE_NAMES, leaving the rest of the object for
    // the fragment.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment adapter needs the reader buffered; the parent calls obj(true) so that rewind()
    // works here.
    var _guestStarUserFragment: GuestStarUserFragment? = null
    // The fragment reads its fields from the same object, so start over from its beginning
    reader.rewind()
    _guestStarUserFragment = `GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`.fromJson(reader, customScalarAdapters)

    // __typename is required; a response without it throws here.
    return GuestStarSessionQuery.CurrentUser(
      __typename = _typename!!,
      guestStarUserFragment = _guestStarUserFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.CurrentUser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object after __typename, with no name of
    // their own.
    `GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`.toJson(writer, customScalarAdapters, value.guestStarUserFragment)
  }
}
