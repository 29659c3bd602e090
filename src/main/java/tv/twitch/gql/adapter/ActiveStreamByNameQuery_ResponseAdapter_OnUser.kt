package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ActiveStreamByNameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter_ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter_AdPropertiesFragment

/**
 * Holds the fields selected when the result is a User, with two fragments read from the same JSON
 * object.
 */
object ActiveStreamByNameQuery_ResponseAdapter_OnUser : Adapter<ActiveStreamByNameQuery.OnUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUser {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is read here; every other name ends this loop and is left for the
        // fragment adapters.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment adapter reads the whole object from its start, so the reader is rewound before
    // each one; this needs a buffered reader, as given by obj(true) upstream.
    reader.rewind()
    val adPropertiesFragment = AdPropertiesFragmentImpl_ResponseAdapter_AdPropertiesFragment.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val activeStreamResponseModelFragment =
        ActiveStreamResponseModelFragmentImpl_ResponseAdapter_ActiveStreamResponseModelFragment.fromJson(reader,
        customScalarAdapters)
    // Throws if __typename was absent or null.
    return ActiveStreamByNameQuery.OnUser(
      __typename = __typename!!,
      adPropertiesFragment = adPropertiesFragment,
      activeStreamResponseModelFragment = activeStreamResponseModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUser
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragments write their fields after __typename into the same open object, so no object is
    // begun or ended here.
    AdPropertiesFragmentImpl_ResponseAdapter_AdPropertiesFragment.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
    ActiveStreamResponseModelFragmentImpl_ResponseAdapter_ActiveStreamResponseModelFragment.toJson(writer, customScalarAdapters,
        value.activeStreamResponseModelFragment)
  }
}
