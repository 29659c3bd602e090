/*
 * Converts between JSON and IabInformationModelFragment. fromJson collects the four fields by name
 * in whatever order they arrive and then builds the model. toJson writes them back in a fixed
 * order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object IabInformationModelFragmentImpl_ResponseAdapter {
  object IabInformationModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.IabInformationModelFragment> {
    /**
     * selectName returns indexes into this list, so 0 through 3 in the when below stand for id,
     * name, description and illustrations.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "illustrations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.IabInformationModelFragment {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var illustrations: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.list() reads a JSON array of non-null strings; an empty array gives an
          // empty list, which still passes the !! check below.
          3 -> illustrations = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required: if any key was absent, its variable is still null and !! throws a
      // NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.IabInformationModelFragment(
        id = id!!,
        name = name!!,
        description = description!!,
        illustrations = illustrations!!
      )
    }

    /**
     * Writes only the four named fields, in RESPONSE_NAMES order and without object braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.IabInformationModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("illustrations")
      // The list is written back as a JSON array of strings, one element per entry.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.illustrations)
    }
  }
}
