/*
 * Reads and writes the badge model as JSON through a single adapter. fromJson collects six string
 * fields by name into nullable locals, in whatever order they arrive. It then asserts each one
 * with !!, so a response that lacks any field throws NullPointerException when the model is built,
 * not while reading. toJson writes the six fields back in the fixed order of RESPONSE_NAMES.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserBadgeFragmentImpl_ResponseAdapter {
  object UserBadgeFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment> {
    /**
     * Each position must match a when branch number in fromJson (index 2 is imageUrlDouble), so
     * reordering this list without changing the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "setID",
        "imageUrlNormal",
        "imageUrlDouble",
        "imageUrlQuadruple",
        "version",
        "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment {
      var setID: String? = null
      var imageUrlNormal: String? = null
      var imageUrlDouble: String? = null
      var imageUrlQuadruple: String? = null
      var version: String? = null
      var title: String? = null

      // Example: if the JSON carries every field except title, the loop ends with title still null
      // and title!! below throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> setID = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> imageUrlNormal = StringAdapter.fromJson(reader, customScalarAdapters)

          2 -> imageUrlDouble = StringAdapter.fromJson(reader, customScalarAdapters)

          3 -> imageUrlQuadruple = StringAdapter.fromJson(reader, customScalarAdapters)

          4 -> version = StringAdapter.fromJson(reader, customScalarAdapters)

          5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The !! checks run only here, after the whole object has been read, so a missing field is
      // detected at construction time.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment(
          setID = setID!!,
          imageUrlNormal = imageUrlNormal!!,
          imageUrlDouble = imageUrlDouble!!,
          imageUrlQuadruple = imageUrlQuadruple!!,
          version = version!!,
          title = title!!
      )
    }

    /**
     * Emits only name/value pairs, leaving the caller to open and close the object. StringAdapter
     * takes non-null strings, which matches the data class fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment,
    ) {
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)

      writer.name("imageUrlNormal")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrlNormal)

      writer.name("imageUrlDouble")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrlDouble)

      writer.name("imageUrlQuadruple")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrlQuadruple)

      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
