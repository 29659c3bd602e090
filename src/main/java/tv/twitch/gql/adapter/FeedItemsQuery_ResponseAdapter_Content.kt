package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter

/**
 * JSON adapter for [FeedItemsQuery.Content].
 */
public object `FeedItemsQuery_ResponseAdapter$Content` : Adapter<FeedItemsQuery.Content> {
  /**
   * Indexes 0 to 3 returned by selectName map to these names in order, so the list and the when
   * branches must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "game", "contentClassificationLabels", "broadcaster")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Content {
    var __typename: String? = null
    var game: FeedItemsQuery.Game? = null
    var contentClassificationLabels: List<FeedItemsQuery.ContentClassificationLabel>? = null
    var broadcaster: FeedItemsQuery.Broadcaster? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> game = `FeedItemsQuery_ResponseAdapter$Game`.obj().nullable().fromJson(reader, customScalarAdapters)
        // The list as a whole may be null, but each element is non-null and read with the merged
        // object adapter.
        2 -> contentClassificationLabels = `FeedItemsQuery_ResponseAdapter$ContentClassificationLabel`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        3 -> broadcaster = `FeedItemsQuery_ResponseAdapter$Broadcaster`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The clip fragment reads from the same object as the fields above, so the reader is rewound
    // to the object's start first.
    reader.rewind()
    val clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while game, labels and
    // broadcaster stay null when absent.
    return FeedItemsQuery.Content(
      __typename = __typename!!,
      game = game,
      contentClassificationLabels = contentClassificationLabels,
      broadcaster = broadcaster,
      clipModelFragment = clipModelFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Content,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("game")
    `FeedItemsQuery_ResponseAdapter$Game`.obj().nullable().toJson(writer, customScalarAdapters, value.game)

    writer.name("contentClassificationLabels")
    // A null list is written as JSON null, and each element otherwise goes through the same
    // adapter used when reading.
    `FeedItemsQuery_ResponseAdapter$ContentClassificationLabel`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("broadcaster")
    `FeedItemsQuery_ResponseAdapter$Broadcaster`.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)

    // The fragment's fields are written flat into the object after the named fields, without a
    // wrapping name.
    ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
  }
}
