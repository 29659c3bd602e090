package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.type.Time

/**
 * Maps one ArchiveVideo JSON object to the generated class and back. Only id and the two preview
 * thumbnail URLs are non-null; every other field may be absent or null.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$ArchiveVideo` : Adapter<StreamSummaryStreamStatsQuery.ArchiveVideo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.ArchiveVideo {
    var id: String? = null
    var createdAt: String? = null
    var publishedAt: String? = null
    var recordedAt: String? = null
    var title: String? = null
    var viewCount: Int? = null
    var lengthSeconds: Int? = null
    var previewThumbnailURLMedium: String? = null
    var previewThumbnailURLLarge: String? = null
    var game: StreamSummaryStreamStatsQuery.Game? = null
    var owner: StreamSummaryStreamStatsQuery.Owner? = null
    var topClips: StreamSummaryStreamStatsQuery.TopClips? = null

    // Loops until selectName reports a name outside RESPONSE_NAMES or the object ends. Each field
    // is stored by the index of its name in RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Time is a custom scalar, so its adapter comes from customScalarAdapters and is read as a
        // String. nullable() lets a JSON null through rather than failing.
        1 -> createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> publishedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> recordedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> viewCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> lengthSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> previewThumbnailURLMedium = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> previewThumbnailURLLarge = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested object with its own adapter. nullable() stores null when the
        // server sends null.
        9 -> game = `StreamSummaryStreamStatsQuery_ResponseAdapter$Game`.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> owner = `StreamSummaryStreamStatsQuery_ResponseAdapter$Owner`.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> topClips = `StreamSummaryStreamStatsQuery_ResponseAdapter$TopClips`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks throw a NullPointerException if id or either thumbnail URL was missing or
    // never read. A response without them is rejected rather than half-built.
    return StreamSummaryStreamStatsQuery.ArchiveVideo(
      id = id!!,
      createdAt = createdAt,
      publishedAt = publishedAt,
      recordedAt = recordedAt,
      title = title,
      viewCount = viewCount,
      lengthSeconds = lengthSeconds,
      previewThumbnailURLMedium = previewThumbnailURLMedium!!,
      previewThumbnailURLLarge = previewThumbnailURLLarge!!,
      game = game,
      owner = owner,
      topClips = topClips
    )
  }

  /**
   * Writes every field, nulls included, under the same names fromJson reads, so a written object
   * can be read back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.ArchiveVideo) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("publishedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("recordedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.recordedAt)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("viewCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewCount)
    writer.name("lengthSeconds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.lengthSeconds)
    writer.name("previewThumbnailURLMedium")
    StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLMedium)
    writer.name("previewThumbnailURLLarge")
    StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLLarge)
    writer.name("game")
    `StreamSummaryStreamStatsQuery_ResponseAdapter$Game`.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    writer.name("owner")
    `StreamSummaryStreamStatsQuery_ResponseAdapter$Owner`.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name("topClips")
    `StreamSummaryStreamStatsQuery_ResponseAdapter$TopClips`.obj().nullable().toJson(writer, customScalarAdapters, value.topClips)
  }

  /**
   * Indices here must match the when branches in fromJson: moving a name shifts which variable
   * receives which value.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "createdAt",
    "publishedAt",
    "recordedAt",
    "title",
    "viewCount",
    "lengthSeconds",
    "previewThumbnailURLMedium",
    "previewThumbnailURLLarge",
    "game",
    "owner",
    "topClips"
  )
}
