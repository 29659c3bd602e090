/*
 * Builds an Apollo Kotlin query that reads one page of the current user's recommendation feedback
 * entries for a given item type, and maps the reply into a tree of immutable classes. The query
 * object holds the variables and hands them to a variables adapter for serialization. It also
 * returns a response adapter that builds Data. Data nests CurrentUser, RecommendationFeedback,
 * Edge and Node, and each Node's Content splits into channel, video or game variants that wrap
 * shared fragment models. To page, send an edge's cursor back as the cursor variable while
 * pageInfo.hasNextPage is true.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UserRecommendationFeedbackQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserRecommendationFeedbackQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.UserRecommendationFeedbackQuerySelections
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackType

data class UserRecommendationFeedbackQuery(
  val itemType: String,
  val cursor: Optional<String?> = Optional.Absent,
  val limit: Int,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<UserRecommendationFeedbackQuery.Data> {
  override fun id(): String = "b93381b053186c59b75584e7a854333a9ce0622af57a99bf4c591199116c0e84"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UserRecommendationFeedbackQuery"

  /**
   * Delegates to the variables adapter, passing this instance so it can read all four variables;
   * customScalarAdapters is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UserRecommendationFeedbackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data response adapter for use on a JSON object, which is how the reply's data
   * object becomes a Data.
   */
  override fun adapter(): Adapter<Data> = UserRecommendationFeedbackQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the field name data and the schema's Query type with the generated selection tree,
   * giving the reply root a typed description.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserRecommendationFeedbackQuerySelections.__root)
    .build()

  /**
   * Root of the parsed reply; currentUser is nullable, so callers must handle null before reaching
   * the feedback list.
   */
  class Data(
    val currentUser: CurrentUser?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Compares exact runtime classes rather than using is, so a subclass instance never equals a
      // Data; every equals in this file opens the same way.
      if (other == null || this::class != other::class) return false

      other as Data

      if (this.currentUser != other.currentUser) return false

      return true
    }

    override fun hashCode(): Int {
      var result = currentUser?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(currentUser=$currentUser)"
  }

  class CurrentUser(
    val recommendationFeedback: RecommendationFeedback?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as CurrentUser

      if (this.recommendationFeedback != other.recommendationFeedback) return false

      return true
    }

    override fun hashCode(): Int {
      var result = recommendationFeedback?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "CurrentUser(recommendationFeedback=$recommendationFeedback)"
  }

  /**
   * edges is nullable while pageInfo is not, so hasNextPage stays readable even when the edge list
   * is null.
   */
  class RecommendationFeedback(
    val edges: List<Edge>?,
    val pageInfo: PageInfo
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as RecommendationFeedback

      if (this.edges != other.edges) return false
      if (this.pageInfo != other.pageInfo) return false

      return true
    }

    override fun hashCode(): Int {
      // Combines fields with the multiply-by-31 scheme, and a null edges list counts as 0. With no
      // edges and hasNextPage true, the result is 31 * 0 + 1231 = 1231.
      var result = edges?.hashCode() ?: 0
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "RecommendationFeedback(edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * The document passes the query's cursor variable as after, so sending this cursor requests the
   * entries that follow this edge. node may be null even when the edge exists.
   */
  class Edge(
    val cursor: String,
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Edge

      if (this.cursor != other.cursor) return false
      if (this.node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var result = cursor.hashCode()
      // Example: cursor "a" with a null node gives 97 * 31 + 0 = 3007.
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
  }

  /**
   * One feedback entry. type and category are schema enums, while lastUpdated keeps the raw string
   * from the reply. content is nullable and, when present, tells which kind of item the feedback
   * concerns.
   */
  class Node(
    val id: String,
    val type: RecommendationFeedbackType,
    val lastUpdated: String,
    val category: RecommendationFeedbackCategory,
    val content: Content?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Node

      if (this.id != other.id) return false
      if (this.type != other.type) return false
      if (this.lastUpdated != other.lastUpdated) return false
      if (this.category != other.category) return false
      if (this.content != other.content) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + lastUpdated.hashCode()
      result = 31 * result + category.hashCode()
      result = 31 * result + (content?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Node(id=$id, type=$type, lastUpdated=$lastUpdated, category=$category, content=$content)"
  }

  /**
   * __typename holds the concrete schema type. onChannel, onVideo and onGame mirror the inline
   * fragments on Channel, Video and Game. A type other than these matches none of them, so code
   * reading Content must allow all three to be null.
   */
  class Content(
    val __typename: String,
    val onChannel: OnChannel?,
    val onVideo: OnVideo?,
    val onGame: OnGame?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Content

      if (this.__typename != other.__typename) return false
      if (this.onChannel != other.onChannel) return false
      if (this.onVideo != other.onVideo) return false
      if (this.onGame != other.onGame) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onChannel?.hashCode() ?: 0)
      result = 31 * result + (onVideo?.hashCode() ?: 0)
      result = 31 * result + (onGame?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Content(__typename=${__typename}, onChannel=$onChannel, onVideo=$onVideo, onGame=$onGame)"
  }

  /**
   * Channel content exposes its data only through owner, which the document selects with
   * ChannelModelFragment; a null owner leaves no channel details.
   */
  class OnChannel(
    val owner: Owner?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as OnChannel

      if (this.owner != other.owner) return false

      return true
    }

    override fun hashCode(): Int {
      var result = owner?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "OnChannel(owner=$owner)"
  }

  /**
   * __typename here is the owner's own type name, separate from the one on Content; the channel
   * fields arrive through the non-null channelModelFragment.
   */
  class Owner(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Owner

      if (this.__typename != other.__typename) return false
      if (this.channelModelFragment != other.channelModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + channelModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
      "Owner(__typename=${__typename}, channelModelFragment=$channelModelFragment)"
  }

  /**
   * Unlike the channel case, the video fields sit directly on the content, so vodModelFragment
   * needs no owner layer; the fragment itself selects the video's owner.
   */
  class OnVideo(
    val __typename: String,
    val vodModelFragment: VodModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as OnVideo

      if (this.__typename != other.__typename) return false
      if (this.vodModelFragment != other.vodModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + vodModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
      "OnVideo(__typename=${__typename}, vodModelFragment=$vodModelFragment)"
  }

  /**
   * Game content carries gameModelFragment directly; per the document, that fragment requests box
   * art at 285 by 380 and at most 5 content tags.
   */
  class OnGame(
    val __typename: String,
    val gameModelFragment: GameModelFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as OnGame

      if (this.__typename != other.__typename) return false
      if (this.gameModelFragment != other.gameModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
      "OnGame(__typename=${__typename}, gameModelFragment=$gameModelFragment)"
  }

  /**
   * hasNextPage decides whether another page should be requested with the last edge's cursor;
   * false means no further entries follow.
   */
  class PageInfo(
    val hasNextPage: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as PageInfo

      if (this.hasNextPage != other.hasNextPage) return false

      return true
    }

    override fun hashCode(): Int {
      var result = hasNextPage.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage)"
  }

  companion object {
    /**
     * A getter returning one string literal. Each ${'$'} yields a literal dollar sign, since a
     * bare $ would start a Kotlin template. The fragment definitions follow the operation because
     * GraphQL requires every spread fragment to be defined in the same document.
     * ChannelModelFragment spreads ChannelModelWithoutStreamModelFragment, and the video and game
     * fragments reuse TagModelFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserRecommendationFeedbackQuery(${'$'}itemType: String!, ${'$'}cursor: Cursor, ${'$'}limit: Int!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { currentUser { recommendationFeedback(type: ${'$'}itemType, after: ${'$'}cursor, limit: ${'$'}limit) { edges { cursor node { id type lastUpdated category content { __typename ... on Channel { owner { __typename ...ChannelModelFragment } } ... on Video { __typename ...VodModelFragment } ... on Game { __typename ...GameModelFragment } } } } pageInfo { hasNextPage } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
