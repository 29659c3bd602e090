/*
 * Defines a GraphQL mutation that follows the user whose ID is targetId, with a flag for disabling
 * notifications, and the typed result tree its reply is parsed into. The Apollo runtime writes the
 * four constructor values through serializeVariables and sends document() or id(). It then reads
 * the JSON reply with adapter() into Data, whose followUser carries a Follow, an Error, or both as
 * null. The nested classes mirror the selection set: Follow, then User, then Videos, Channel and
 * Clips, down to edges and nodes that hold fragment objects. Every class is immutable and
 * compares, hashes and prints field by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.FollowInSearchMutation_ResponseAdapter
import tv.twitch.gql.adapter.FollowInSearchMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.FollowInSearchMutationSelections
import tv.twitch.gql.type.FollowUserErrorCode

class FollowInSearchMutation(
  val targetId: String,
  val disableNotifications: Boolean,
  val includeClipIsFeatured: Optional<Boolean> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent
) : Mutation<FollowInSearchMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object, building the whole
   * nested result in one pass.
   */
  override fun adapter(): Adapter<Data> = FollowInSearchMutation_ResponseAdapter.Data.obj()

  /**
   * The same text is returned for every instance; the variables travel separately through
   * serializeVariables.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two mutations are equal only when all four variables match; the Optional fields compare
   * through Optional's own equals, so Absent and Present(false) count as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowInSearchMutation) return false
    if (this.targetId != other.targetId) return false
    if (this.disableNotifications != other.disableNotifications) return false
    if (this.includeClipIsFeatured != other.includeClipIsFeatured) return false
    if (this.includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * Standard 31-multiplier fold in declaration order, using Int arithmetic that wraps silently on
   * overflow; with disableNotifications false, the second step adds Boolean.hashCode(false), which
   * is 1237.
   */
  override fun hashCode(): Int {
    var hashCode = targetId.hashCode()
    hashCode = hashCode * 31 + disableNotifications.hashCode()
    hashCode = hashCode * 31 + includeClipIsFeatured.hashCode()
    hashCode = hashCode * 31 + includeIsParticipatingDJ.hashCode()
    return hashCode
  }

  /**
   * A fixed identifier for this operation, independent of the variables; Apollo can send an
   * operation id in place of the full document, for instance with persisted queries.
   */
  override fun id(): String = "499f9bebb214704966fda9ac26cd6d5a868cfcd089acccb03fc02f5ee8ffbd85"

  /**
   * Operation name, matching the name declared at the head of OPERATION_DOCUMENT.
   */
  override fun name(): String = "FollowInSearchMutation"

  /**
   * Gives the runtime a compiled description of the root field: named data, typed as the schema's
   * Mutation, with the selection tree taken from FollowInSearchMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(FollowInSearchMutationSelections.__root).build()

  /**
   * Delegates to the variables adapter; customScalarAdapters is passed through for any variable
   * that needs a custom scalar conversion.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FollowInSearchMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Prints the Optional wrappers as they are, so an unset flag shows Optional's Absent form and
   * not false.
   */
  override fun toString(): String =
      "FollowInSearchMutation(targetId=$targetId, disableNotifications=$disableNotifications, includeClipIsFeatured=$includeClipIsFeatured, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * Result of the followUser field; both halves are nullable and are selected side by side, and
   * nothing in this class requires exactly one of them to be set.
   */
  class FollowUser(
    val follow: Follow?,
    val error: Error?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FollowUser) return false
      if (this.follow != other.follow) return false
      if (this.error != other.error) return false
      return true
    }

    override fun hashCode(): Int {
      // A null member hashes as 0 before folding, so FollowUser(null, null) hashes to 0.
      var hashCode = follow?.hashCode() ?: 0
      hashCode = hashCode * 31 + (error?.hashCode() ?: 0)
      return hashCode
    }

    override fun toString(): String = "FollowUser(follow=$follow, error=$error)"
  }

  /**
   * Holds the clip edges from clips(first: 1) sorted by VIEWS_DESC over ALL_TIME; the list and
   * each entry may be null.
   */
  class Clips(
    val edges: List<Edge1?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Clips) return false
      if (this.edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      // A null list hashes to 0 but an empty list hashes to 1 under the List contract, and equals
      // also keeps the two apart.
      var hashCode = edges?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String = "Clips(edges=$edges)"
  }

  /**
   * Clip node: the fields of ClipModelFragment live in clipModelFragment, and __typename is kept
   * beside it because the document asks for it on every fragment spread.
   */
  class Node1(
    val __typename: String,
    val clipModelFragment: ClipModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node1) return false
      if (this.__typename != other.__typename) return false
      if (this.clipModelFragment != other.clipModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = __typename.hashCode()
      hashCode = hashCode * 31 + clipModelFragment.hashCode()
      return hashCode
    }

    override fun toString(): String = "Node1(__typename=$__typename, clipModelFragment=$clipModelFragment)"
  }

  /**
   * The followed user; videos holds at most the first ARCHIVE video, clips the top-viewed clip,
   * and channel the trailer and next schedule segment, each null when absent in the reply.
   */
  class User(
    val id: String,
    /**
     * The user's display name.
     */
    val displayName: String,
    /**
     * Channel's primary color in hexadecimal.
     */
    val primaryColorHex: String?,
    val videos: Videos?,
    val channel: Channel?,
    val clips: Clips?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (this.id != other.id) return false
      if (this.displayName != other.displayName) return false
      if (this.primaryColorHex != other.primaryColorHex) return false
      if (this.videos != other.videos) return false
      if (this.channel != other.channel) return false
      if (this.clips != other.clips) return false
      return true
    }

    /**
     * Six-step fold; nullable members count as 0, so two users differing only in a null versus a
     * present channel still hash apart unless the channel hashes to 0.
     */
    override fun hashCode(): Int {
      var hashCode = id.hashCode()
      hashCode = hashCode * 31 + displayName.hashCode()
      hashCode = hashCode * 31 + (primaryColorHex?.hashCode() ?: 0)
      hashCode = hashCode * 31 + (videos?.hashCode() ?: 0)
      hashCode = hashCode * 31 + (channel?.hashCode() ?: 0)
      hashCode = hashCode * 31 + (clips?.hashCode() ?: 0)
      return hashCode
    }

    override fun toString(): String =
        "User(id=$id, displayName=$displayName, primaryColorHex=$primaryColorHex, videos=$videos, channel=$channel, clips=$clips)"
  }

  /**
   * Wraps only the next schedule segment; no other schedule data is selected.
   */
  class Schedule(
    val nextSegment: NextSegment?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Schedule) return false
      if (this.nextSegment != other.nextSegment) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = nextSegment?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String = "Schedule(nextSegment=$nextSegment)"
  }

  /**
   * Root of the parsed reply, returned by adapter(); followUser is nullable, so callers must check
   * it before reaching follow or error.
   */
  class Data(
    val followUser: FollowUser?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.followUser != other.followUser) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = followUser?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String = "Data(followUser=$followUser)"
  }

  /**
   * A user's self-relation data
   */
  class Self(
    val viewingHistory: ViewingHistory?
  ) {
    /**
     * Only viewingHistory.updatedAt is selected here; the position field comes separately inside
     * VodModelFragment's own self selection.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (this.viewingHistory != other.viewingHistory) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = viewingHistory?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String = "Self(viewingHistory=$viewingHistory)"
  }

  /**
   * Trailer video: besides the VodModelFragment fields, it selects its own self block, so two
   * viewing-history views of one video exist side by side.
   */
  class Video(
    val __typename: String,
    val self: Self?,
    val vodModelFragment: VodModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false
      if (this.__typename != other.__typename) return false
      if (this.self != other.self) return false
      if (this.vodModelFragment != other.vodModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = __typename.hashCode()
      hashCode = hashCode * 31 + (self?.hashCode() ?: 0)
      hashCode = hashCode * 31 + vodModelFragment.hashCode()
      return hashCode
    }

    override fun toString(): String =
        "Video(__typename=$__typename, self=$self, vodModelFragment=$vodModelFragment)"
  }

  /**
   * Archive videos from videos(first: 1, type: ARCHIVE); like Clips, both the list and its entries
   * are nullable.
   */
  class Videos(
    val edges: List<Edge?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Videos) return false
      if (this.edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = edges?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String = "Videos(edges=$edges)"
  }

  /**
   * User channel data
   */
  class Channel(
    val trailer: Trailer?,
    val schedule: Schedule?
  ) {
    /**
     * Compares trailer first, then schedule; both may be null, and two channels with both null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (this.trailer != other.trailer) return false
      if (this.schedule != other.schedule) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = trailer?.hashCode() ?: 0
      hashCode = hashCode * 31 + (schedule?.hashCode() ?: 0)
      return hashCode
    }

    override fun toString(): String = "Channel(trailer=$trailer, schedule=$schedule)"
  }

  /**
   * Error branch of followUser; code is the only field selected, and it is non-null whenever an
   * Error object exists.
   */
  class Error(
    val code: FollowUserErrorCode
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (this.code != other.code) return false
      return true
    }

    /**
     * Hashes through the enum constant itself, so equal codes always hash equally within one run.
     */
    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "Error(code=$code)"
  }

  /**
   * The Edge type for Node.
   */
  class Edge(
    val node: Node?
  ) {
    /**
     * Edges are equal when their nodes are equal, including when both nodes are null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.node != other.node) return false
      return true
    }

    override fun hashCode(): Int = node?.hashCode() ?: 0

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * updatedAt stays a raw String; no date parsing or scalar adapter is applied in this class.
   */
  class ViewingHistory(
    val updatedAt: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ViewingHistory) return false
      if (this.updatedAt != other.updatedAt) return false
      return true
    }

    override fun hashCode(): Int = updatedAt?.hashCode() ?: 0

    override fun toString(): String = "ViewingHistory(updatedAt=$updatedAt)"
  }

  /**
   * Schedule segment node; its fields, including the categories built through GameModelFragment,
   * sit in scheduleSegmentFragment.
   */
  class NextSegment(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NextSegment) return false
      if (this.__typename != other.__typename) return false
      if (this.scheduleSegmentFragment != other.scheduleSegmentFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = __typename.hashCode()
      hashCode = hashCode * 31 + scheduleSegmentFragment.hashCode()
      return hashCode
    }

    override fun toString(): String =
        "NextSegment(__typename=$__typename, scheduleSegmentFragment=$scheduleSegmentFragment)"
  }

  /**
   * Present only when the channel has a trailer; video itself may still be null.
   */
  class Trailer(
    val video: Video?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trailer) return false
      if (this.video != other.video) return false
      return true
    }

    override fun hashCode(): Int = video?.hashCode() ?: 0

    override fun toString(): String = "Trailer(video=$video)"
  }

  /**
   * Follow user top level data
   */
  class Follow(
    val followedAt: String?,
    /**
     * True if notifications for this user have been disabled.
     */
    val disableNotifications: Boolean?,
    val user: User?
  ) {
    /**
     * disableNotifications here is the server's nullable echo, separate from the non-null input
     * variable of the same name.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Follow) return false
      if (this.followedAt != other.followedAt) return false
      if (this.disableNotifications != other.disableNotifications) return false
      if (this.user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = followedAt?.hashCode() ?: 0
      hashCode = hashCode * 31 + (disableNotifications?.hashCode() ?: 0)
      hashCode = hashCode * 31 + (user?.hashCode() ?: 0)
      return hashCode
    }

    override fun toString(): String =
        "Follow(followedAt=$followedAt, disableNotifications=$disableNotifications, user=$user)"
  }

  /**
   * Archive video node: unlike Video it carries no extra self block, only the VodModelFragment
   * fields.
   */
  class Node(
    val __typename: String,
    val vodModelFragment: VodModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.__typename != other.__typename) return false
      if (this.vodModelFragment != other.vodModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var hashCode = __typename.hashCode()
      hashCode = hashCode * 31 + vodModelFragment.hashCode()
      return hashCode
    }

    override fun toString(): String = "Node(__typename=$__typename, vodModelFragment=$vodModelFragment)"
  }

  /**
   * The Edge type for Node1.
   */
  class Edge1(
    val node: Node1?
  ) {
    /**
     * Same rule as Edge, applied to clip nodes.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge1) return false
      if (this.node != other.node) return false
      return true
    }

    override fun hashCode(): Int = node?.hashCode() ?: 0

    override fun toString(): String = "Edge1(node=$node)"
  }

  /**
   * Shared by all instances, so the document text exists once per class rather than once per
   * mutation.
   */
  companion object {
    /**
     * The text holds the mutation and every fragment it spreads, directly or through other
     * fragments, because GraphQL requires each spread fragment to be defined in the same document;
     * the escaped dollar signs keep Kotlin from treating the variable names as string templates.
     */
    val OPERATION_DOCUMENT: String =
        "mutation FollowInSearchMutation(\$targetId: ID!, \$disableNotifications: Boolean!, \$includeClipIsFeatured: Boolean = false , \$includeIsParticipatingDJ: Boolean = false ) { followUser(input: { targetID: \$targetId disableNotifications: \$disableNotifications } ) { follow { followedAt disableNotifications user { id displayName primaryColorHex videos(first: 1, type: ARCHIVE) { edges { node { __typename ...VodModelFragment } } } channel { trailer { video { __typename ...VodModelFragment self { viewingHistory { updatedAt } } } } schedule { nextSegment { __typename ...ScheduleSegmentFragment } } } clips(first: 1, criteria: { sort: VIEWS_DESC period: ALL_TIME } ) { edges { node { __typename ...ClipModelFragment } } } } } error { code } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
