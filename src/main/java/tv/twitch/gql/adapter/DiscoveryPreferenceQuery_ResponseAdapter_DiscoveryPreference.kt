package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.DiscoveryPreferenceQuery
import tv.twitch.gql.fragment.`ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter$ContentDiscoveryPreferenceFragment`

/**
 * Reads __typename first, then rewinds and reads the same object again as the content discovery
 * preference fragment.
 */
object `DiscoveryPreferenceQuery_ResponseAdapter$DiscoveryPreference` : Adapter<DiscoveryPreferenceQuery.DiscoveryPreference> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceQuery.DiscoveryPreference {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // Needs the buffered reader from obj(true) upstream; rewind only works on a buffered reader,
    // and without it the fragment would miss the fields already passed.
    val contentDiscoveryPreferenceFragment = `ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter$ContentDiscoveryPreferenceFragment`.fromJson(reader, customScalarAdapters)

    return DiscoveryPreferenceQuery.DiscoveryPreference(
      __typename = __typename!!,
      contentDiscoveryPreferenceFragment = contentDiscoveryPreferenceFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryPreferenceQuery.DiscoveryPreference) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragment fields go into the same object right after __typename, with no nested name, so the
    // two flatten into one JSON object.
    `ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter$ContentDiscoveryPreferenceFragment`.toJson(writer, customScalarAdapters, value.contentDiscoveryPreferenceFragment)
  }
}
