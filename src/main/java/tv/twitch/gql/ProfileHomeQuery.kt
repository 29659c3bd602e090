/*
 * Describes one GraphQL query for a user's profile page. The constructor properties are the
 * query's variables, and serializeVariables writes them through ProfileHomeQuery_VariablesAdapter.
 * The Apollo runtime sends the operation under id(), document() and name(), then parses the JSON
 * reply with adapter() into the nested Data tree declared below. Each nested data class mirrors
 * one selection set in OPERATION_DOCUMENT, so the classes and the document text must change
 * together.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.ProfileHomeQuery_ResponseAdapter
import tv.twitch.gql.adapter.ProfileHomeQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.ProfileHomeQuerySelections
import tv.twitch.gql.type.RecommendationsContext
import tv.twitch.gql.type.StreamerShelfType
import tv.twitch.gql.type.VideoShelfType

data class ProfileHomeQuery(
  val user: Optional<String>,
  val recommendationsContext: RecommendationsContext,
  val includesFreeformTags: Boolean,
  val includeClipIsFeatured: Optional<Boolean?>,
  val includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<ProfileHomeQuery.Data> {
  /**
   * Returns a fixed literal rather than a value built from the variables, so every instance of
   * this query reports the same identifier.
   */
  override fun id(): String = "fb6ed5285ce7105f65e319fa2a63927219a1abc53d889cbfc1f2661605fe3196"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ProfileHomeQuery"

  /**
   * customScalarAdapters is passed through unchanged so that any custom scalar among the variables
   * is written with its registered adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    ProfileHomeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data response adapter so that it reads the top-level JSON object of the reply.
   */
  override fun adapter(): Adapter<Data> = ProfileHomeQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field as the schema's Query type with
   * ProfileHomeQuerySelections.__root as its selections, which gives the runtime the same field
   * tree as the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ProfileHomeQuerySelections.__root).build()

  /**
   * user is null whenever the root user field in the reply is null.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * recentHighlight and pastBroadcasts are two aliases of the same videos field. The first asks
   * for HIGHLIGHT with first: 1 and the second for ARCHIVE with first: 3, so they arrive as
   * separate lists.
   */
  data class User(
    val displayName: String,
    val login: String,
    val self: Self?,
    val channel: Channel?,
    val endorsedChannels: EndorsedChannels?,
    val recentHighlight: RecentHighlight?,
    val pastBroadcasts: PastBroadcasts?,
    val clips: Clips?,
    val videoShelves: VideoShelves?,
    val primaryTeam: PrimaryTeam?,
    val stream: Stream2?,
    val primaryColorHex: String?,
  )

  /**
   * Fields about the requesting viewer's relation to this user; follower and subscriptionBenefit
   * are each nullable.
   */
  data class Self(
    val follower: Follower?,
    val subscriptionBenefit: SubscriptionBenefit?,
  )

  data class Follower(
    val followedAt: String?,
  )

  data class SubscriptionBenefit(
    val id: String,
  )

  data class Channel(
    val trailer: Trailer?,
    val home: Home?,
  )

  data class Trailer(
    val video: Video?,
  )

  /**
   * The trailer video carries the shared VodModelFragment, which is non-null, plus its own
   * self.viewingHistory selection next to that fragment.
   */
  data class Video(
    val __typename: String,
    val self: Self1?,
    val vodModelFragment: VodModelFragment,
  )

  data class Self1(
    val viewingHistory: ViewingHistory?,
  )

  data class ViewingHistory(
    val updatedAt: String?,
  )

  data class Home(
    val shelves: Shelves?,
  )

  data class Shelves(
    val categoryShelf: CategoryShelf?,
    val streamerShelf: StreamerShelf?,
  )

  /**
   * The edges list itself is non-null, but each node may be null, so readers must skip empty
   * nodes.
   */
  data class CategoryShelf(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  /**
   * This shelf is requested with the recommendationsContext variable. type records which
   * StreamerShelfType the reply returned.
   */
  data class StreamerShelf(
    val type: StreamerShelfType,
    val edges: List<Edge1>,
  )

  data class Edge1(
    val node: Node1?,
  )

  /**
   * Each node joins UserModelFragment with a separate stream selection, so viewersCount comes from
   * this query rather than from the fragment.
   */
  data class Node1(
    val __typename: String,
    val stream: Stream?,
    val userModelFragment: UserModelFragment,
  )

  data class Stream(
    val viewersCount: Int?,
  )

  /**
   * edges may be null. Unlike the other edge types, Edge2.node is non-null, while owner and stream
   * below it may still be null.
   */
  data class EndorsedChannels(
    val edges: List<Edge2>?,
  )

  data class Edge2(
    val node: Node2,
  )

  data class Node2(
    val owner: Owner?,
  )

  data class Owner(
    val stream: Stream1?,
  )

  /**
   * Reuses StreamModelWithFreeformTagsFragment, so its freeformTags content depends on
   * includesFreeformTags.
   */
  data class Stream1(
    val __typename: String,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  data class RecentHighlight(
    val edges: List<Edge3>?,
  )

  data class Edge3(
    val node: Node3?,
  )

  data class Node3(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  )

  data class PastBroadcasts(
    val edges: List<Edge4>?,
  )

  data class Edge4(
    val node: Node4?,
  )

  data class Node4(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  )

  /**
   * Requested with first: 1, sorted VIEWS_DESC over ALL_TIME, so the single edge, if present, is
   * the most-viewed clip.
   */
  data class Clips(
    val edges: List<Edge5>?,
  )

  data class Edge5(
    val node: Node5?,
  )

  data class Node5(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  /**
   * Only the first shelf is requested. Each shelf node carries a title, a VideoShelfType and a
   * nullable list of mixed items.
   */
  data class VideoShelves(
    val edges: List<Edge6>?,
  )

  data class Edge6(
    val node: Node6?,
  )

  data class Node6(
    val title: String,
    val type: VideoShelfType,
    val items: List<Item>?,
  )

  /**
   * Items are matched by inline fragments on Clip and on Video. onClip is filled only for a Clip,
   * onVideo only for a Video, and both stay null for any other __typename.
   */
  data class Item(
    val __typename: String,
    val onClip: OnClip?,
    val onVideo: OnVideo?,
  )

  data class OnClip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  data class OnVideo(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  )

  data class PrimaryTeam(
    val displayName: String,
  )

  /**
   * Holds the user's stream with the same stream fragment as endorsed channels, so both honour the
   * same includesFreeformTags flag.
   */
  data class Stream2(
    val __typename: String,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  /**
   * The query text declares every fragment that it uses, including nested ones such as
   * TagModelFragment and ChannelModelFragment, because the server resolves fragment spreads only
   * within the sent document.
   */
  companion object {
    // Minified query document, sent as a single line
    val OPERATION_DOCUMENT: String
      get() = "query ProfileHomeQuery(\$user: ID, \$recommendationsContext: RecommendationsContext!, \$includesFreeformTags: Boolean!, \$includeClipIsFeatured: Boolean = false , \$includeIsParticipatingDJ: Boolean = false ) { user(id: \$user) { displayName login self { follower { followedAt } subscriptionBenefit { id } } channel { trailer { video { __typename ...VodModelFragment self { viewingHistory { updatedAt } } } } home { shelves { categoryShelf { edges { node { __typename ...GameModelFragment } } } streamerShelf(recommendationsContext: \$recommendationsContext) { type edges { node { __typename ...UserModelFragment stream { viewersCount } } } } } } } endorsedChannels(recommendationsContext: \$recommendationsContext) { edges { node { owner { stream { __typename ...StreamModelWithFreeformTagsFragment } } } } } recentHighlight: videos(first: 1, type: HIGHLIGHT) { edges { node { __typename ...VodModelFragment } } } pastBroadcasts: videos(first: 3, type: ARCHIVE) { edges { node { __typename ...VodModelFragment } } } clips(first: 1, criteria: { sort: VIEWS_DESC period: ALL_TIME } ) { edges { node { __typename ...ClipModelFragment } } } videoShelves(first: 1) { edges { node { title type items { __typename ... on Clip { __typename ...ClipModelFragment } ... on Video { __typename ...VodModelFragment } } } } } primaryTeam { displayName } stream { __typename ...StreamModelWithFreeformTagsFragment } primaryColorHex } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
