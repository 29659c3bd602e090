package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import tv.twitch.gql.GuestStarSessionViewerQuery.User
import tv.twitch.gql.fragment.`GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`

/**
 * Adapter for a user, combining __typename with the GuestStarUserFragment fields read from the
 * same JSON object.
 */
object `GuestStarSessionViewerQuery_ResponseAdapter$User` : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding restarts the object so the fragment adapter can read fields the loop above
    // skipped; without it the fragment would see an exhausted reader.
    reader.rewind()
    val guestStarUserFragment = `GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`.fromJson(reader, customScalarAdapters)
    // __typename must have been present; otherwise !! throws NullPointerException.
    return User(
      __typename = __typename!!,
      guestStarUserFragment = guestStarUserFragment
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own fields into the same object, following __typename, with no
    // nested key.
    `GuestStarUserFragmentImpl_ResponseAdapter$GuestStarUserFragment`.toJson(writer, customScalarAdapters, value.guestStarUserFragment)
  }
}
