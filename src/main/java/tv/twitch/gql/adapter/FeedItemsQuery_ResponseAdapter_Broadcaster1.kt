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
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragmentImpl_ResponseAdapter

/**
 * JSON adapter for [FeedItemsQuery.Broadcaster1].
 */
public object `FeedItemsQuery_ResponseAdapter$Broadcaster1` : Adapter<FeedItemsQuery.Broadcaster1> {
  /**
   * Field indexes returned by selectName follow this list's order, so the when branches below must
   * be kept in step with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryColorHex", "channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Broadcaster1 {
    var __typename: String? = null
    var primaryColorHex: String? = null
    var channel: FeedItemsQuery.Channel1? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> channel = `FeedItemsQuery_ResponseAdapter$Channel1`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads from the same object as the plain fields, so the reader is rewound to the
    // object's start before it reads.
    reader.rewind()
    val userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while the nullable fields may
    // stay null.
    return FeedItemsQuery.Broadcaster1(
      __typename = __typename!!,
      primaryColorHex = primaryColorHex,
      channel = channel,
      userFollowingInfoFragment = userFollowingInfoFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Broadcaster1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)

    writer.name("channel")
    `FeedItemsQuery_ResponseAdapter$Channel1`.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)

    // The fragment's fields are written flat into the same object, which is the shape fromJson
    // expects after its rewind.
    UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(writer, customScalarAdapters, value.userFollowingInfoFragment)
  }
}
