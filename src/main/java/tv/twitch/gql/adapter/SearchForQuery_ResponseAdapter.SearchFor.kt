package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object SearchFor : Adapter<SearchForQuery.SearchFor> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "games",
          "videos",
          "channels",
          "channelsWithTag",
          "relatedLiveChannels"
  )

  /**
   * Every field is nullable here, so any subset of the five keys, including none, yields a valid
   * result.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.SearchFor {
    var games: SearchForQuery.Games? = null
    var videos: SearchForQuery.Videos? = null
    var channels: SearchForQuery.Channels? = null
    var channelsWithTag: SearchForQuery.ChannelsWithTag? = null
    var relatedLiveChannels: SearchForQuery.RelatedLiveChannels? = null

    // Keys may arrive in any order; the index returned by selectName picks the matching adapter,
    // so RESPONSE_NAMES order must match the when branches.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> games = Games.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> videos = Videos.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> channels = Channels.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> channelsWithTag = ChannelsWithTag.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> relatedLiveChannels = RelatedLiveChannels.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.SearchFor(
            games = games,
            videos = videos,
            channels = channels,
            channelsWithTag = channelsWithTag,
            relatedLiveChannels = relatedLiveChannels
    )
  }

  /**
   * Emits all five names even when the value is null, so output always carries each key, with null
   * for absent sections.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.SearchFor) {
    writer.name("games")
    Games.obj().nullable().toJson(writer, customScalarAdapters, value.games)
    writer.name("videos")
    Videos.obj().nullable().toJson(writer, customScalarAdapters, value.videos)
    writer.name("channels")
    Channels.obj().nullable().toJson(writer, customScalarAdapters, value.channels)
    writer.name("channelsWithTag")
    ChannelsWithTag.obj().nullable().toJson(writer, customScalarAdapters, value.channelsWithTag)
    writer.name("relatedLiveChannels")
    RelatedLiveChannels.obj().nullable().toJson(writer, customScalarAdapters, value.relatedLiveChannels)
  }
}
