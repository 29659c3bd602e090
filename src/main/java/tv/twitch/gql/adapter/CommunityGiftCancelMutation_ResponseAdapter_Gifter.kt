package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.CommunityGiftCancelMutation

/**
 * Maps the gifter object, which carries only a display name.
 */
object CommunityGiftCancelMutation_ResponseAdapter_Gifter : Adapter<CommunityGiftCancelMutation.Gifter>
    {
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Gifter {
    var displayName: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // displayName is required; if it is absent or never read, the !! throws a
    // NullPointerException.
    return CommunityGiftCancelMutation.Gifter(
      displayName = displayName!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityGiftCancelMutation.Gifter
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
