/*
 * Converts the discoveryPreference query response between JSON and its Kotlin model, in both
 * directions. Data reads the single top-level field and passes its object to DiscoveryPreference
 * through a buffered, nullable object wrapper, so a JSON null becomes a null property.
 * DiscoveryPreference reads __typename and then has the fragment adapter read the same object.
 * That second read depends on Data wrapping it with obj(true), which holds the object in a buffer
 * that can be rewound. Writing follows the same path: the field name, then __typename, then the
 * fragment's fields inside that same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DiscoveryPreferenceQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter
object DiscoveryPreferenceQuery_ResponseAdapter {
object Data : Adapter<DiscoveryPreferenceQuery.Data> {
  /**
   * Field names that selectName matches; a name's position in this list is the index the when
   * branches on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("discoveryPreference")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceQuery.Data {
    var discoveryPreference: DiscoveryPreferenceQuery.DiscoveryPreference? = null

    // selectName returns -1 once no listed name remains, which ends the loop; a response without
    // discoveryPreference leaves the property null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> discoveryPreference = DiscoveryPreference.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DiscoveryPreferenceQuery.Data(
      discoveryPreference = discoveryPreference
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryPreferenceQuery.Data) {
    writer.name("discoveryPreference")
    DiscoveryPreference.obj(true).nullable().toJson(writer, customScalarAdapters, value.discoveryPreference)
  }
}

object DiscoveryPreference : Adapter<DiscoveryPreferenceQuery.DiscoveryPreference> {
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
    val contentDiscoveryPreferenceFragment = ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.fromJson(reader, customScalarAdapters)

    // If __typename never appeared, the !! throws NullPointerException, so every
    // discoveryPreference object must carry it.
    return DiscoveryPreferenceQuery.DiscoveryPreference(
      __typename = __typename!!,
      contentDiscoveryPreferenceFragment = contentDiscoveryPreferenceFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryPreferenceQuery.DiscoveryPreference) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.toJson(writer, customScalarAdapters, value.contentDiscoveryPreferenceFragment)
  }
}
}
