/*
 * Builds an Apollo GraphQL query for one page of a channel's videos. Callers can filter by
 * broadcast types, limit the count, resume from a cursor and pass extra options. Only the channel
 * id is required, because every other variable defaults to Optional.Absent. The reply arrives as
 * Data with a nullable user and that user's nullable videos. The videos object carries its
 * __typename and the VideoConnectionFragment data, which holds the edges, their cursors and
 * pageInfo.hasNextPage. To page forward, pass an edge's cursor back in as vodCursor.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ChannelVodsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelVodsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragment
import tv.twitch.gql.selections.ChannelVodsQuerySelections
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.VideoConnectionOptionsInput
import com.apollographql.apollo3.api.obj

/**
 * ChannelVodsQuery("42"), for example, leaves types, vodCount, vodCursor, options and
 * includeIsParticipatingDJ all Absent, so only channelId is certainly set.
 */
data class ChannelVodsQuery(
  val channelId: String,
  val types: Optional<List<BroadcastType>?> = Optional.Absent,
  val vodCount: Optional<Int?> = Optional.Absent,
  val vodCursor: Optional<String?> = Optional.Absent,
  val options: Optional<VideoConnectionOptionsInput?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<ChannelVodsQuery.Data> {
  override fun adapter(): Adapter<Data> = ChannelVodsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Apollo can send this fixed hash in place of the long document as a persisted-query identifier.
   */
  override fun id(): String = "4981bf63c4f7739d63522bcb83292df980295a074ee18d4721dbdf167bcb6e09"

  override fun name(): String = "ChannelVodsQuery"

  override fun rootField(): CompiledField =
     CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
        .selections(ChannelVodsQuerySelections.__root)
        .build()

  /**
   * The variables adapter, not this class, decides how Absent values differ from Present(null) in
   * the written JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ChannelVodsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val videos: Videos?
  )

  /**
   * The document selects __typename alongside the fragment spread, so the typename is kept next to
   * the parsed fragment.
   */
  data class Videos(
    val __typename: String,
    val videoConnectionFragment: VideoConnectionFragment
  )

  companion object {
    /**
     * The document holds the query and every fragment it depends on, one after another.
     * includeIsParticipatingDJ defaults to false, so roles.isParticipatingDJ is fetched only when
     * the caller sends true. Aliases such as channelId, vodDate, vodTitle and vodViewCount rename
     * server fields in the reply. previewThumbnailURL is asked for twice, at 320x180 and at
     * 640x360.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ChannelVodsQuery(${'$'}channelId: ID!, ${'$'}types: [BroadcastType!], ${'$'}vodCount: Int, ${'$'}vodCursor: Cursor, ${'$'}options: VideoConnectionOptionsInput, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(id: ${'$'}channelId) { videos(first: ${'$'}vodCount, after: ${'$'}vodCursor, types: ${'$'}types, options: ${'$'}options) { __typename ...VideoConnectionFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment VideoConnectionFragment on VideoConnection { edges { node { __typename ...VodModelFragment } cursor } pageInfo { hasNextPage } }"
  }
}
