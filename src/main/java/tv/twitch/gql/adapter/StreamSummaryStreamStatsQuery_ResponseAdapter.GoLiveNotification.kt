package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.type.Time

/**
 * Adapter for GoLiveNotification. Every field is non-null, so a response missing any of them fails
 * here.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$GoLiveNotification` : Adapter<StreamSummaryStreamStatsQuery.GoLiveNotification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.GoLiveNotification {
    var customText: String? = null
    var engagements: Int? = null
    var followerCount: Int? = null
    var followersNotified: Int? = null
    var streamStartTime: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> customText = StringAdapter.fromJson(reader, customScalarAdapters)
        // IntAdapter is non-nullable, so a JSON null for engagements, followerCount or
        // followersNotified fails while reading. It does not reach the !! checks below.
        1 -> engagements = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> followerCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> followersNotified = IntAdapter.fromJson(reader, customScalarAdapters)
        // streamStartTime is the Time custom scalar with no nullable() wrapper, unlike the Time
        // fields in ArchiveVideo, so a null value is rejected.
        4 -> streamStartTime = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks only catch fields that never appeared in the object.
    return StreamSummaryStreamStatsQuery.GoLiveNotification(
      customText = customText!!,
      engagements = engagements!!,
      followerCount = followerCount!!,
      followersNotified = followersNotified!!,
      streamStartTime = streamStartTime!!
    )
  }

  /**
   * Writes fields in RESPONSE_NAMES order. None can be null here because the class fields are
   * non-null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.GoLiveNotification) {
    writer.name("customText")
    StringAdapter.toJson(writer, customScalarAdapters, value.customText)
    writer.name("engagements")
    IntAdapter.toJson(writer, customScalarAdapters, value.engagements)
    writer.name("followerCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.followerCount)
    writer.name("followersNotified")
    IntAdapter.toJson(writer, customScalarAdapters, value.followersNotified)
    writer.name("streamStartTime")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.streamStartTime)
  }

  /**
   * Indices 0 to 4 must match the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "customText",
    "engagements",
    "followerCount",
    "followersNotified",
    "streamStartTime"
  )
}
