/*
 * Models one GraphQL query that fetches a page of recommended streams, and carries its variables
 * as constructor properties. Apollo sends the operation using id(), document() and name(), and
 * serializeVariables writes the eight properties as JSON variables. The response is parsed by
 * adapter() into a nested tree: Data, then RecommendedStreams, then a list of Edge, each with a
 * Node and an optional Broadcaster. Three boolean variables switch parts of the document on or off
 * through @include directives, so they decide which fields the parsed fragments contain.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RecommendedStreamsForUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.RecommendedStreamsForUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.RecommendedStreamsForUserQuerySelections
import tv.twitch.gql.type.RecommendationsContext
import tv.twitch.gql.type.StreamRecommendationsFilters

/**
 * first, filters and includeIsParticipatingDJ are wrapped in Optional because the document
 * declares them as nullable; the other five match non-null variables. recID is sent as the
 * recRequestID argument, and the document defaults includeIsParticipatingDJ to false.
 */
data class RecommendedStreamsForUserQuery(
  val first: Optional<Int>,
  val recID: String,
  val location: String,
  val context: RecommendationsContext,
  val filters: Optional<StreamRecommendationsFilters>,
  val includesFreeformTags: Boolean,
  val includeGuestStarSessionDetails: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean>,
) : Query<RecommendedStreamsForUserQuery.Data> {
  /**
   * Returns a constant identifier that is the same for every instance, whatever the variables
   * hold.
   */
  override fun id(): String = "21525aab0c22febad78db75071ad7b057117059b7e3594a8ce78e6f88fb7768e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RecommendedStreamsForUser"

  /**
   * obj() wraps the generated Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = RecommendedStreamsForUserQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes this instance's properties under
    // the variable names in OPERATION_DOCUMENT.
    RecommendedStreamsForUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Ties the compiled selection tree to the schema's Query type under the field name "data", so
   * Apollo can walk the response without parsing the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(RecommendedStreamsForUserQuerySelections.__root).build()

  /**
   * recommendedStreams is null whenever the server returns null for that field.
   */
  data class Data(
    val recommendedStreams: RecommendedStreams?,
  ) : Query.Data

  data class RecommendedStreams(
    val edges: List<Edge>?,
  )

  /**
   * trackingID is non-null on every edge, even when node is null.
   */
  data class Edge(
    val node: Node?,
    val trackingID: String,
  )

  /**
   * The stream fragment is non-null because its spread carries no condition. Inside it,
   * freeformTags is requested only when includesFreeformTags is true.
   */
  data class Node(
    val __typename: String,
    val broadcaster: Broadcaster?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  data class Broadcaster(
    val __typename: String,
    val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment?,
  )

  companion object {
    /**
     * A getter that returns the full query text together with every fragment it spreads, so the
     * server receives all the definitions in one string. Editing a field here without matching the
     * selections and adapters would make parsing fail.
     */
    val OPERATION_DOCUMENT: String
      get() = "query RecommendedStreamsForUser(\$first: Int, \$recID: ID!, \$location: String!, \$context: RecommendationsContext!, \$filters: StreamRecommendationsFilters, \$includesFreeformTags: Boolean!, \$includeGuestStarSessionDetails: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { recommendedStreams(first: \$first, recRequestID: \$recID, location: \$location, context: \$context, filters: \$filters) { edges { node { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename ...GuestStarSessionDetailsFragment @include(if: \$includeGuestStarSessionDetails) } } trackingID } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }"
  }
}
