/*
 * Defines a GraphQL query for the Apollo Kotlin client that fetches a channel's recent stream
 * summaries. Each summary carries viewer and chat counts, archived videos with their top clip, and
 * the go-live notification result. Apollo reads the operation id, text and name from the query. It
 * writes the variables through the generated variables adapter and parses the JSON response with
 * the response adapter into the nested data classes below. The field names and nullability of
 * those classes must match the selections in OPERATION_DOCUMENT and
 * StreamSummaryStreamStatsQuerySelections.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.StreamSummaryStreamStatsQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamSummaryStreamStatsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.StreamSummaryStreamStatsQuerySelections

/**
 * channelId is required, while the two Optional variables default to Absent. An Absent
 * includeClipIsFeatured falls back to the document default of false, which drops isFeatured from
 * the clip fragment.
 */
data class StreamSummaryStreamStatsQuery(
  val channelId: String,
  val lastStartedAt: Optional<String?> = Optional.Absent,
  val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent,
) : Query<StreamSummaryStreamStatsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated adapter, which writes channelId along with any Optional variable
    // that is Present.
    StreamSummaryStreamStatsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = StreamSummaryStreamStatsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled root selection set that Apollo walks when reading or writing its
   * normalized cache, so it has to describe the same fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(StreamSummaryStreamStatsQuerySelections.__root).build()

  data class Data(
    val channel: Channel?,
  ) : Query.Data

  /**
   * In the document this object is the user(id: $channelId) field aliased as channel, so it is
   * null when no user has that id.
   */
  data class Channel(
    val id: String,
    val streamSummaries: List<StreamSummary>?,
  )

  /**
   * The document requests first: 2 summaries, filtered by the optional lastStartedAt variable.
   */
  data class StreamSummary(
    val startedAt: String,
    val endedAt: String,
    val averageViewers: Double,
    val chatters: Int,
    val clipsCreated: Int,
    val follows: Int,
    val liveViews: Int,
    val maxViewers: Int,
    val newSubscriptions: Int,
    val uniqueViewers: Int,
    val archiveVideos: List<ArchiveVideo>?,
    val goLiveNotification: GoLiveNotification?,
  )

  /**
   * Both preview thumbnail fields are aliases of one previewThumbnailURL field, requested at
   * 320x180 and at 640x360.
   */
  data class ArchiveVideo(
    val id: String,
    val createdAt: String?,
    val publishedAt: String?,
    val recordedAt: String?,
    val title: String?,
    val viewCount: Int?,
    val lengthSeconds: Int?,
    val previewThumbnailURLMedium: String,
    val previewThumbnailURLLarge: String,
    val game: Game?,
    val owner: Owner?,
    val topClips: TopClips?,
  )

  data class Game(
    val id: String,
    val displayName: String,
  )

  data class Owner(
    val id: String,
    val displayName: String,
    val profileImageURL: String?,
  )

  /**
   * The document asks for topClips(first: 1), so each archive video requests only its single top
   * clip.
   */
  data class TopClips(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * Holds the clip parsed through ClipModelFragment; that fragment's isFeatured field is present
   * only when includeClipIsFeatured is true.
   */
  data class Node(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  data class GoLiveNotification(
    val customText: String,
    val engagements: Int,
    val followerCount: Int,
    val followersNotified: Int,
    val streamStartTime: String,
  )

  companion object {
    /**
     * Apollo sends this value as the operation id, so it must stay paired with OPERATION_DOCUMENT
     * whenever the document text changes.
     */
    const val OPERATION_ID: String = "ee39dbeae972a35991f6c08658bbca115f673671c4a3382f1d52ff49f70a0a5d"

    /**
     * Holds the full operation text with all nested fragments appended, and any edit to it must be
     * mirrored in the adapters, selections and data classes.
     */
    val OPERATION_DOCUMENT: String = "query StreamSummaryStreamStats(\$channelId: ID!, \$lastStartedAt: Time, \$includeClipIsFeatured: Boolean = false ) { channel: user(id: \$channelId) { id streamSummaries(first: 2, lastStartedAt: \$lastStartedAt) { startedAt endedAt averageViewers chatters clipsCreated follows liveViews maxViewers newSubscriptions uniqueViewers archiveVideos { id createdAt publishedAt recordedAt title viewCount lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) game { id displayName } owner { id displayName profileImageURL(width: 150) } topClips(first: 1) { edges { node { __typename ...ClipModelFragment } } } } goLiveNotification { customText engagements followerCount followersNotified streamStartTime } } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"

    const val OPERATION_NAME: String = "StreamSummaryStreamStats"
  }
}
