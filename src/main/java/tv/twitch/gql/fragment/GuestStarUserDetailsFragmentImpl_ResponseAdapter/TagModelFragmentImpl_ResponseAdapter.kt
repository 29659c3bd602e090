/*
 * Turns a JSON tag object into a TagModelFragment and writes one back out, field by field.
 * fromJson reads each of the seven fields into a nullable local as the reader returns names, and
 * requires all seven when it builds the result. toJson writes the same seven names in list order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.TagScope
import tv.twitch.gql.type.adapter.TagScope_ResponseAdapter

object TagModelFragmentImpl_ResponseAdapter {

  /**
   * Inside this object the bare name TagModelFragment would mean the adapter itself, so the data
   * class is written out with its full package.
   */
  object TagModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment> {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must match this order. Inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "localizedName",
      "tagName",
      "isAutomated",
      "isLanguageTag",
      "localizedDescription",
      "scope"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment {
      var id: String? = null
      var localizedName: String? = null
      var tagName: String? = null
      var isAutomated: Boolean? = null
      var isLanguageTag: Boolean? = null
      var localizedDescription: String? = null
      var scope: TagScope? = null
      // Fields may arrive in any order. The loop keeps reading until selectName returns a value
      // outside 0 to 6.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> localizedName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> tagName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isAutomated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isLanguageTag = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> localizedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> scope = TagScope_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field never seen in the input leaves its local null, so the matching !! throws a
      // NullPointerException instead of building a partial tag.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment(
        id = id!!,
        localizedName = localizedName!!,
        tagName = tagName!!,
        isAutomated = isAutomated!!,
        isLanguageTag = isLanguageTag!!,
        localizedDescription = localizedDescription!!,
        scope = scope!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
    ) {
      // Only names and values are written here, with no beginObject or endObject call. The
      // enclosing object must already be open on the writer.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("localizedName")
      StringAdapter.toJson(writer, customScalarAdapters, value.localizedName)
      writer.name("tagName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
      writer.name("isAutomated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAutomated)
      writer.name("isLanguageTag")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLanguageTag)
      writer.name("localizedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.localizedDescription)
      writer.name("scope")
      TagScope_ResponseAdapter.toJson(writer, customScalarAdapters, value.scope)
    }
  }
}
