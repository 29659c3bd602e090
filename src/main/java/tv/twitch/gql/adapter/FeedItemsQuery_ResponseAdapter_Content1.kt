package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter

/**
 * JSON adapter for [FeedItemsQuery.Content1].
 */
public object `FeedItemsQuery_ResponseAdapter$Content1` : Adapter<FeedItemsQuery.Content1> {
  /**
   * Indexes 0 to 5 returned by selectName map to these names in order, so height and width are
   * read by their positions 4 and 5.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster", "contentPolicyProperties", "contentClassificationLabels", "height", "width")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Content1 {
    var __typename: String? = null
    var broadcaster: FeedItemsQuery.Broadcaster1? = null
    var contentPolicyProperties: FeedItemsQuery.ContentPolicyProperties? = null
    var contentClassificationLabels: List<FeedItemsQuery.ContentClassificationLabel1>? = null
    var height: Int? = null
    var width: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> broadcaster = `FeedItemsQuery_ResponseAdapter$Broadcaster1`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The adapter uses obj() with no argument, unlike the obj(true) calls for broadcaster and
        // the labels, so these two are read differently.
        2 -> contentPolicyProperties = `FeedItemsQuery_ResponseAdapter$ContentPolicyProperties`.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> contentClassificationLabels = `FeedItemsQuery_ResponseAdapter$ContentClassificationLabel1`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Height and width stay null when they are absent or JSON null, and they are never given a
        // default of zero.
        4 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The stream fragment reads from the same object as the fields above, so the reader is rewound
    // to the object's start first.
    reader.rewind()
    val streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while every other plain field
    // is nullable.
    return FeedItemsQuery.Content1(
      __typename = __typename!!,
      broadcaster = broadcaster,
      contentPolicyProperties = contentPolicyProperties,
      contentClassificationLabels = contentClassificationLabels,
      height = height,
      width = width,
      streamModelWithFreeformTagsFragment = streamModelWithFreeformTagsFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Content1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("broadcaster")
    `FeedItemsQuery_ResponseAdapter$Broadcaster1`.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)

    writer.name("contentPolicyProperties")
    `FeedItemsQuery_ResponseAdapter$ContentPolicyProperties`.obj().nullable().toJson(writer, customScalarAdapters, value.contentPolicyProperties)

    writer.name("contentClassificationLabels")
    // The list may be null, but its elements are non-null, and a null list is written as JSON
    // null.
    `FeedItemsQuery_ResponseAdapter$ContentClassificationLabel1`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

    // The fragment's fields are written flat into the object, matching how fromJson reads them
    // after the rewind.
    StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
  }
}
