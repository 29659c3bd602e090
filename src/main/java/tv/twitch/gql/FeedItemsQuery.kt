/*
 * Defines the "FeedItems" GraphQL query: its variables, its operation text, the adapters that
 * write variables and read the response, and the typed tree the response is read into. The Apollo
 * client calls serializeVariables to write the four variables, then sends id() or document() and
 * reads the JSON reply through adapter() into a Data tree. The nested data classes follow the
 * document's selection set field by field. Each inline fragment (FeedClip, FeedStream, FeedAd,
 * Breakpoints) becomes a nullable property that is set only when the object's __typename matches.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.FeedItemsQuery_ResponseAdapter
import tv.twitch.gql.adapter.FeedItemsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment
import tv.twitch.gql.selections.FeedItemsQuerySelections
import tv.twitch.gql.type.FeedAdType
import tv.twitch.gql.type.FeedItemsInput

class FeedItemsQuery(
  val input: FeedItemsInput,
  val includesFreeformTags: Boolean,
  val includeClipIsFeatured: Optional<Boolean> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent
) : Query<FeedItemsQuery.Data> {
  /**
   * Returns a constant identifier string for this operation. It is the same for every instance,
   * whatever the variable values.
   */
  override fun id(): String = "e36a76cfd65a3b438ae9bb67a1b2eda021162f9b019e81dbbc04faa0b90145c7"

  /**
   * Every instance returns the shared companion constant, so the text is never rebuilt per query.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FeedItems"

  /**
   * Writing is delegated to the generated variables adapter, with this instance as the source of
   * the four variable values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FeedItemsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so the reply's data member is read as a JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = FeedItemsQuery_ResponseAdapter.Data.obj()

  /**
   * The type must be fully qualified, because the bare name Query in this file means the Apollo
   * interface that the class implements, not the schema's root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(FeedItemsQuerySelections.__root).build()

  /**
   * feedItems is nullable, so a reply that carries data can still have no feed.
   */
  data class Data(
    val feedItems: FeedItems?
  ) : Query.Data

  /**
   * Paging state for one page: each Edge has its own cursor, pageInfo.hasNextPage tells whether
   * more pages follow, and edges may be null rather than empty.
   */
  data class FeedItems(
    val session: Session,
    val id: String,
    val recommendedLimit: Int?,
    val fallbackCursor: String,
    val isEndOfContent: Boolean,
    val shouldNotDedupe: Boolean,
    val pageInfo: PageInfo,
    val edges: List<Edge>?,
    val watchBehavior: WatchBehavior
  )

  data class Session(
    val id: String
  )

  data class PageInfo(
    val hasNextPage: Boolean
  )

  /**
   * __typename sits last here because the document selects it after node on each edge.
   */
  data class Edge(
    val id: String,
    val cursor: String,
    val node: Node,
    val __typename: String
  )

  data class WatchBehavior(
    val maxStreamWatchSeconds: Int?,
    val watchFireBehavior: WatchFireBehavior
  )

  /**
   * Holds one field per inline fragment in the document. A node only matches the fragment for its
   * own __typename, so a node of any other type leaves all three fragment fields null.
   */
  data class Node(
    val __typename: String,
    val onFeedClip: OnFeedClip?,
    val onFeedStream: OnFeedStream?,
    val onFeedAd: OnFeedAd?
  )

  data class OnFeedClip(
    val content: Content
  )

  /**
   * Clip fields merge in through clipModelFragment, which is always present. That fragment only
   * carries isFeatured when includeClipIsFeatured is true.
   */
  data class Content(
    val __typename: String,
    val game: Game?,
    val contentClassificationLabels: List<ContentClassificationLabel>?,
    val broadcaster: Broadcaster?,
    val clipModelFragment: ClipModelFragment
  )

  data class Game(
    val id: String
  )

  data class ContentClassificationLabel(
    val __typename: String,
    val contentClassificationLabelFragment: ContentClassificationLabelFragment
  )

  /**
   * The clip broadcaster selects both UserFollowingInfoFragment and
   * ChannelModelWithoutStreamModelFragment. That is why its shape differs from Broadcaster1 on the
   * stream path.
   */
  data class Broadcaster(
    val __typename: String,
    val primaryColorHex: String?,
    val channel: Channel?,
    val userFollowingInfoFragment: UserFollowingInfoFragment,
    val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment
  )

  data class Channel(
    val __typename: String,
    val channelProfileMetadataFragment: ChannelProfileMetadataFragment
  )

  data class OnFeedStream(
    val content: Content1
  )

  /**
   * The numeric suffix keeps this apart from the clip's Content class. Its fragment holds
   * freeformTags only when includesFreeformTags is true.
   */
  data class Content1(
    val __typename: String,
    val broadcaster: Broadcaster1?,
    val contentPolicyProperties: ContentPolicyProperties?,
    val contentClassificationLabels: List<ContentClassificationLabel1>?,
    val height: Int?,
    val width: Int?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment
  )

  /**
   * Same as the clip Broadcaster, minus the channel model fragment, which the FeedStream branch
   * does not select.
   */
  data class Broadcaster1(
    val __typename: String,
    val primaryColorHex: String?,
    val channel: Channel1?,
    val userFollowingInfoFragment: UserFollowingInfoFragment
  )

  data class Channel1(
    val __typename: String,
    val channelProfileMetadataFragment: ChannelProfileMetadataFragment
  )

  /**
   * Both this object and hasBrandedContent may be null, so a missing object and a missing flag are
   * two separate cases.
   */
  data class ContentPolicyProperties(
    val hasBrandedContent: Boolean?
  )

  data class ContentClassificationLabel1(
    val __typename: String,
    val contentClassificationLabelFragment: ContentClassificationLabelFragment
  )

  /**
   * Ads carry only identifiers and a FeedAdType enum value, with no nested content, unlike clip
   * and stream nodes.
   */
  data class OnFeedAd(
    val id: String,
    val adSessionID: String,
    val type: FeedAdType
  )

  /**
   * Breakpoints is the only inline fragment selected. For any other __typename, onBreakpoints is
   * null and only the type name remains.
   */
  data class WatchFireBehavior(
    val __typename: String,
    val onBreakpoints: OnBreakpoints?
  )

  data class OnBreakpoints(
    val watchInteractionIntervals: List<WatchInteractionInterval>
  )

  /**
   * Both values are non-null integers, so every listed interval has both numbers.
   */
  data class WatchInteractionInterval(
    val intervalSeconds: Int,
    val durationSeconds: Int
  )

  companion object {
    // Holds the whole operation in one string: the query, then every fragment it uses directly or
    // through other fragments. The $ signs are escaped so Kotlin does not treat them as string
    // templates. Fixed arguments are set inline, such as the clip token's playerType and platform
    // and the fixed thumbnail and image sizes. Any change here must keep the generated selections
    // and adapters in step, or parsing will not match the reply.
    val OPERATION_DOCUMENT: String =
        "query FeedItems(\$input: FeedItemsInput!, \$includesFreeformTags: Boolean!, \$includeClipIsFeatured: Boolean = false , \$includeIsParticipatingDJ: Boolean = false ) { feedItems(input: \$input) { session { id } id recommendedLimit fallbackCursor isEndOfContent shouldNotDedupe pageInfo { hasNextPage } edges { id cursor node { __typename ... on FeedClip { content { __typename game { id } ...ClipModelFragment contentClassificationLabels { __typename ...ContentClassificationLabelFragment } broadcaster { __typename primaryColorHex ...UserFollowingInfoFragment ...ChannelModelWithoutStreamModelFragment channel { __typename ...ChannelProfileMetadataFragment } } } } ... on FeedStream { content { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename primaryColorHex ...UserFollowingInfoFragment channel { __typename ...ChannelProfileMetadataFragment } } contentPolicyProperties { hasBrandedContent } contentClassificationLabels { __typename ...ContentClassificationLabelFragment } height width } } ... on FeedAd { id adSessionID type } } __typename } watchBehavior { maxStreamWatchSeconds watchFireBehavior { __typename ... on Breakpoints { watchInteractionIntervals { intervalSeconds durationSeconds } } } maxStreamWatchSeconds } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }  fragment ChannelProfileMetadataFragment on Channel { __typename ...SocialMediasFragment home { preferences { heroPreset } } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }"
  }
}
