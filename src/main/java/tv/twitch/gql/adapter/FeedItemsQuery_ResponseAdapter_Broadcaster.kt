package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragmentImpl_ResponseAdapter

/**
 * JSON adapter for [FeedItemsQuery.Broadcaster].
 */
public object `FeedItemsQuery_ResponseAdapter$Broadcaster` : Adapter<FeedItemsQuery.Broadcaster> {
  /**
   * Field indexes returned by selectName follow this list's order, so reordering it changes which
   * branch of the when below reads each field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryColorHex", "channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Broadcaster {
    var __typename: String? = null
    var primaryColorHex: String? = null
    var channel: FeedItemsQuery.Channel? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> channel = `FeedItemsQuery_ResponseAdapter$Channel`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fragment fields sit in the same JSON object as the plain fields, so the reader is rewound to
    // the object's start before the fragment adapter reads it.
    reader.rewind()
    val userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(reader, customScalarAdapters)
    // Each fragment adapter consumes the object, so a second rewind is needed before the next
    // fragment can read from the start again.
    reader.rewind()
    val channelModelWithoutStreamModelFragment =
        ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while absent nullable fields
    // simply stay null.
    return FeedItemsQuery.Broadcaster(
      __typename = __typename!!,
      primaryColorHex = primaryColorHex,
      channel = channel,
      userFollowingInfoFragment = userFollowingInfoFragment,
      channelModelWithoutStreamModelFragment = channelModelWithoutStreamModelFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Broadcaster,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)

    writer.name("channel")
    `FeedItemsQuery_ResponseAdapter$Channel`.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)

    // Fragment adapters write their own field names into the same object, with no enclosing name,
    // which matches how fromJson reads them from the shared object.
    UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(writer, customScalarAdapters, value.userFollowingInfoFragment)
    ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
  }
}
