/*
 * Describes a GraphQL query for one page of live streams, filtered by language, tags and sort,
 * with optional recommendation context. The constructor fields become the query variables, which
 * serializeVariables writes through the variables adapter. The reply is parsed by adapter() into
 * Data, then Streams, then OnStreamConnection, whose fragment holds the edges and the page info.
 * OPERATION_DOCUMENT carries the operation and every fragment it spreads, so the single string is
 * complete on its own. Three boolean variables switch parts of the selection on or off through
 * @include.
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

import tv.twitch.gql.adapter.PopularStreamsQuery_ResponseAdapter
import tv.twitch.gql.adapter.PopularStreamsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamConnectionFragment
import tv.twitch.gql.selections.PopularStreamsQuerySelections
import tv.twitch.gql.type.Language
import tv.twitch.gql.type.RecommendationsContext
import tv.twitch.gql.type.StreamSort

data class PopularStreamsQuery(
  val first: Optional<Int?>,
  val cursor: Optional<String?>,
  val languages: Optional<List<Language>?>,
  val tags: Optional<List<String>?>,
  val freeformTags: Optional<List<String>?>,
  val includesFreeformTags: Boolean,
  val sort: Optional<StreamSort?>,
  val requestID: Optional<String?>,
  val recommendationsContext: Optional<RecommendationsContext?>,
  val includeGuestStarSessionDetails: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<PopularStreamsQuery.Data> {
  override fun id(): String = "057a0934ea8bc73e6ae65f014925f0fe600156c30503a565e676601c393999d5"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PopularStreamsQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PopularStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Builds the parser for the whole response from the generated response adapter.
   */
  override fun adapter(): Adapter<Data> = PopularStreamsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(PopularStreamsQuerySelections.__root)
    .build()

  /**
   * streams is null when the response holds null for the `streams` field.
   */
  data class Data(
    val streams: Streams?,
  ) : Query.Data

  /**
   * Matches the `streams { __typename ... on StreamConnection }` selection; __typename carries the
   * concrete type name sent by the server.
   */
  data class Streams(
    val __typename: String,
    val onStreamConnection: OnStreamConnection,
  )

  /**
   * streamConnectionFragment holds the StreamConnectionFragment fields. These are the edges
   * (cursor, trackingID and node) and `pageInfo.hasNextPage`.
   */
  data class OnStreamConnection(
    val __typename: String,
    val streamConnectionFragment: StreamConnectionFragment,
  )

  companion object {
    /**
     * `$cursor` is passed as `after`, so sending an edge's cursor returns the streams after it,
     * and hasNextPage tells whether more remain. Some options are fixed in the text and cannot be
     * set by a variable: platformType is `all` and includeRestricted is `[SUB_ONLY_LIVE]`. Preview
     * images are requested at 80x45, 320x180 and 640x360, plus one call with no size under the
     * alias previewImageURLTemplate.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PopularStreamsQuery(${'$'}first: Int, ${'$'}cursor: Cursor, ${'$'}languages: [Language!], ${'$'}tags: [String!], ${'$'}freeformTags: [String!], ${'$'}includesFreeformTags: Boolean!, ${'$'}sort: StreamSort, ${'$'}requestID: ID, ${'$'}recommendationsContext: RecommendationsContext, ${'$'}includeGuestStarSessionDetails: Boolean!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { streams(first: ${'$'}first, after: ${'$'}cursor, options: { platformType: all broadcasterLanguages: ${'$'}languages tags: ${'$'}tags freeformTags: ${'$'}freeformTags includeRestricted: [SUB_ONLY_LIVE] sort: ${'$'}sort requestID: ${'$'}requestID recommendationsContext: ${'$'}recommendationsContext } ) { __typename ... on StreamConnection { __typename ...StreamConnectionFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: ${'$'}includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }  fragment StreamConnectionFragment on StreamConnection { edges { cursor trackingID node { __typename ... on Stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster @include(if: ${'$'}includeGuestStarSessionDetails) { __typename ...GuestStarSessionDetailsFragment } } } } pageInfo { hasNextPage } }"
  }
}
