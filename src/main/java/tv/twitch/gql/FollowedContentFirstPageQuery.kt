package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.FollowedContentFirstPageQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedContentFirstPageQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.FollowedContentFirstPageQuerySelections

/**
 * A null streamsCursor with Optional.Present is not the same value as Optional.Absent here, and
 * the two compare unequal in equals.
 */
class FollowedContentFirstPageQuery(
  val streamsLimit: Int,
  val streamsCursor: Optional<String?>,
  val includesFreeformTags: Boolean,
  val includeGuestStarSessionDetails: Boolean,
  val shouldGetFeaturedClips: Boolean,
  val includeClipIsFeatured: Optional<Boolean?>,
  val includeIsParticipatingDJ: Optional<Boolean?>,
  val requestId: String,
) : Query<FollowedContentFirstPageQuery.Data> {
  /**
   * obj() wraps the generated response adapter so Data is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = FollowedContentFirstPageQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Compares every constructor argument, so two queries with the same variables are
   * interchangeable, as keys or for deduplication.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowedContentFirstPageQuery) return false
    if (streamsLimit != other.streamsLimit) return false
    if (streamsCursor != other.streamsCursor) return false
    if (includesFreeformTags != other.includesFreeformTags) return false
    if (includeGuestStarSessionDetails != other.includeGuestStarSessionDetails) return false
    if (shouldGetFeaturedClips != other.shouldGetFeaturedClips) return false
    if (includeClipIsFeatured != other.includeClipIsFeatured) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    if (requestId != other.requestId) return false
    return true
  }

  /**
   * Uses the same fields as equals in the same order, keeping equal queries at equal hashes;
   * dropping one here but not there breaks hash-based lookups.
   */
  override fun hashCode(): Int {
    var result = streamsLimit.hashCode()
    result = 31 * result + streamsCursor.hashCode()
    result = 31 * result + includesFreeformTags.hashCode()
    result = 31 * result + includeGuestStarSessionDetails.hashCode()
    result = 31 * result + shouldGetFeaturedClips.hashCode()
    result = 31 * result + includeClipIsFeatured.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    result = 31 * result + requestId.hashCode()
    return result
  }

  /**
   * Hash identifying the operation document; if OPERATION_DOCUMENT changes, this must change with
   * it or a server keyed by id resolves a different query.
   */
  override fun id(): String = "45f40c9035608314f35ee0d5c4cd1dc7635b575b3a7d0f29ef73190cc0df0c52"

  override fun name(): String = "FollowedContentFirstPageQuery"

  /**
   * Root is typed as the schema Query type; its selections must match the document, or the parsed
   * shape and the normalized cache disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder( 
    name = "data", 
    type = tv.twitch.gql.type.Query.type
  )
    .selections(FollowedContentFirstPageQuerySelections.__root)
    .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable JSON comes from the generated adapter; adding a constructor argument without
    // regenerating it sends a query missing that variable.
    FollowedContentFirstPageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String =
    "FollowedContentFirstPageQuery(streamsLimit=$streamsLimit, streamsCursor=$streamsCursor, includesFreeformTags=$includesFreeformTags, includeGuestStarSessionDetails=$includeGuestStarSessionDetails, shouldGetFeaturedClips=$shouldGetFeaturedClips, includeClipIsFeatured=$includeClipIsFeatured, includeIsParticipatingDJ=$includeIsParticipatingDJ, requestId=$requestId)"

  data class Data(
    val currentUser: CurrentUser?,
    val shelves: Shelves?,
  ) : Query.Data

  data class CurrentUser(
    val followedLiveUsers: FollowedLiveUsers?,
  )

  data class Shelves(
    val edges: List<Edge1>?,
  )

  /**
   * Non-null lists and pageInfo: a server null here fails parsing of the whole field rather than
   * yielding null.
   */
  data class FollowedLiveUsers(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  /**
   * cursor is passed back as streamsCursor to fetch the next page while pageInfo.hasNextPage is
   * true.
   */
  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * onUser is non-null, so every node on this connection is expected to be a User.
   */
  data class Node(
    val __typename: String,
    val onUser: OnUser,
  )

  data class OnUser(
    val stream: Stream?,
  )

  /**
   * The fragment field is non-null though freeformTags inside it is only present when
   * includesFreeformTags is true.
   */
  data class Stream(
    val __typename: String,
    val broadcaster: Broadcaster?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  data class Broadcaster(
    val __typename: String,
    val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment?,
  )

  data class Edge1(
    val cursor: String,
    val node: Node1,
  )

  data class Node1(
    val content: Content,
  )

  data class Content(
    val edges: List<Edge2>?,
  )

  data class Edge2(
    val node: Node2?,
  )

  /**
   * onClip is null for content nodes that are not Clip.
   */
  data class Node2(
    val __typename: String,
    val onClip: OnClip?,
  )

  data class OnClip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  companion object {
    /**
     * Built on each read, not cached; includes every fragment the selections reach, since the
     * server needs all fragment definitions in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FollowedContentFirstPageQuery(\$streamsLimit: Int!, \$streamsCursor: Cursor, \$includesFreeformTags: Boolean!, \$includeGuestStarSessionDetails: Boolean!, \$shouldGetFeaturedClips: Boolean!, \$includeClipIsFeatured: Boolean = false , \$includeIsParticipatingDJ: Boolean = false , \$requestId: String!) { currentUser { followedLiveUsers(first: \$streamsLimit, after: \$streamsCursor, includeRestricted: [SUB_ONLY_LIVE]) { pageInfo { hasNextPage } edges { cursor node { __typename ... on User { stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename ...GuestStarSessionDetailsFragment @include(if: \$includeGuestStarSessionDetails) } } } } } } } shelves(requestID: \$requestId, platform: \"android\", shelfGroupID: FOLLOWED_FEATURED_CLIPS) @include(if: \$shouldGetFeaturedClips) { edges { cursor node { content { edges { node { __typename ... on Clip { __typename ...ClipModelFragment } } } } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
