/*
 * Describes a GraphQL query that fetches one page of the signed-in user's followed live channels,
 * and says how its variables are written and its JSON reply is read. Apollo calls
 * serializeVariables to send limit, cursor and the include flags. It then uses adapter() to parse
 * the reply into the nested Data, CurrentUser, FollowedLiveUsers, Edge, Node and Stream classes.
 * To get the next page, pass an Edge cursor back as cursor on a new instance while
 * PageInfo.hasNextPage is true.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.FollowedLiveChannelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedLiveChannelsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.FollowedLiveChannelsQuerySelections

/**
 * Each instance is one request with fixed variables, and data class equality makes two queries
 * with the same variables compare equal.
 */
data class FollowedLiveChannelsQuery(
  val limit: Int,
  val cursor: Optional<String?>,
  val includesFreeformTags: Boolean,
  val includeGuestStarSessionDetails: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<FollowedLiveChannelsQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send to name this operation.
   */
  override fun id(): String = "091ee26ea4d87f8fd3601dd55bf49ca5cb68a3b5350646769dff537c44b5de57"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FollowedLiveChannels"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes this instance's fields as the
    // JSON variables object.
    FollowedLiveChannelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that it reads one JSON object.
   */
  override fun adapter(): Adapter<Data> = FollowedLiveChannelsQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the root selections with Query.type, which lets Apollo walk the response by field for
   * caching.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(FollowedLiveChannelsQuerySelections.__root).build()
  }

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val followedLiveUsers: FollowedLiveUsers?,
  )

  data class FollowedLiveUsers(
    val pageInfo: PageInfo,
    val edges: List<Edge?>,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  /**
   * Pass this value as the query's cursor to fetch the edges that follow this one.
   */
  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * onUser is non-null, so the adapter expects every node to be a User.
   */
  data class Node(
    val __typename: String,
    val onUser: OnUser,
  )

  data class OnUser(
    val stream: Stream?,
  )

  data class Stream(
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
     * Holds the query text and every fragment it spreads, and returns the same string on each
     * access. includeRestricted is fixed to SUB_ONLY_LIVE and is not a variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FollowedLiveChannels(\$limit: Int!, \$cursor: Cursor, \$includesFreeformTags: Boolean!, \$includeGuestStarSessionDetails: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { currentUser { followedLiveUsers(first: \$limit, after: \$cursor, includeRestricted: [SUB_ONLY_LIVE]) { pageInfo { hasNextPage } edges { cursor node { __typename ... on User { stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename ...GuestStarSessionDetailsFragment @include(if: \$includeGuestStarSessionDetails) } } } } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }"
  }
}
