package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.`TagModelFragmentImpl_ResponseAdapter$TagModelFragment`

/**
 * Adapter for one tag; apart from __typename, its data lives in the tag model fragment.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$Tag` : Adapter<ChannelBroadcastInfoQuery.Tag> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Tag {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Runs after the rewind so the fragment sees every key of the tag object.
    val tagModelFragment = `TagModelFragmentImpl_ResponseAdapter$TagModelFragment`.fromJson(reader,
        customScalarAdapters)
    // __typename is required and !! throws if it was missing.
    return ChannelBroadcastInfoQuery.Tag(
      __typename = __typename!!,
      tagModelFragment = tagModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Tag
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    `TagModelFragmentImpl_ResponseAdapter$TagModelFragment`.toJson(writer, customScalarAdapters,
        value.tagModelFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
