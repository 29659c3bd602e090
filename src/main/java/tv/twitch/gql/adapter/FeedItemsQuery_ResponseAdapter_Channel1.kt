package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragmentImpl_ResponseAdapter

/**
 * JSON adapter for [FeedItemsQuery.Channel1].
 */
public object `FeedItemsQuery_ResponseAdapter$Channel1` : Adapter<FeedItemsQuery.Channel1> {
  /**
   * Only __typename is selected here, and every other field is left for the fragment adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Channel1 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the whole object again, including fields the loop
    // above left unread.
    reader.rewind()
    val channelProfileMetadataFragment = ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader, customScalarAdapters)

    // A response object without __typename fails here with a NullPointerException.
    return FeedItemsQuery.Channel1(
      __typename = __typename!!,
      channelProfileMetadataFragment = channelProfileMetadataFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Channel1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields straight into this object, so fromJson can read them back
    // from the same object.
    ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
  }
}
