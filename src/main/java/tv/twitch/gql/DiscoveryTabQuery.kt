/*
 * Describes one GraphQL query that fetches up to eight featured streams and a page of discovery
 * shelves, and holds the typed tree its response is read into. The outer class carries the request
 * variables: serializeVariables hands them to the variables adapter, document() supplies the query
 * text, and adapter() returns the response adapter that builds Data. Each nested class mirrors one
 * selection set. Data splits into featured streams and Shelves, whose edges lead to Node, its
 * Title and Content, and Content's edges lead to Node1, which holds a stream, video, clip or game.
 * Every class compares and hashes by value over all of its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DiscoveryTabQuery_ResponseAdapter
import tv.twitch.gql.adapter.DiscoveryTabQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.DiscoveryTabQuerySelections
import tv.twitch.gql.type.SourceType

/**
 * Each constructor value feeds the same-named variable in OPERATION_DOCUMENT. The non-null
 * parameters match the variables marked with !, and the Optional ones match variables without !.
 * When includeClipIsFeatured or includeIsParticipatingDJ is Absent, the document default of false
 * can apply. When shelfCursor is Absent, the shelves have no after position and the first page is
 * asked for. The include flags remove fields from the server's response rather than filtering
 * results afterwards.
 */
class DiscoveryTabQuery(
  val requestId: String,
  val language: String,
  val langWeightedCCU: Boolean,
  val includesFreeformTags: Boolean,
  val includeGuestStarSessionDetails: Boolean,
  val includeClipIsFeatured: Optional<Boolean?>,
  val shelfCursor: Optional<String?>,
  val includeFeaturedStreams: Boolean,
  val shelfItemsCount: Int,
  val includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<DiscoveryTabQuery.Data> {
  /**
   * One element of Data.featuredStreams, which the document requests with a fixed first: 8 and
   * only when includeFeaturedStreams is true. Both fields are nullable, so an entry may arrive
   * without a stream.
   */
  class FeaturedStream(
    val isSponsored: Boolean?,
    val stream: Stream?,
  ) {
    /**
     * Checks identity, then type, then each field in declaration order, returning false at the
     * first difference. Nested objects compare through their own equals, and the other nested
     * classes follow the same pattern.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FeaturedStream) return false
      if (this.isSponsored != other.isSponsored) return false
      if (this.stream != other.stream) return false

      return true
    }

    /**
     * Folds the fields with a multiplier of 31, starting from 0, and a null field contributes 0
     * through Kotlin's nullable hashCode. For example, isSponsored=true (1231) with stream=null
     * gives 1231*31+0 = 38161.
     */
    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.isSponsored.hashCode()
      result = result * 31 + this.stream.hashCode()
      return result
    }

    override fun toString(): String {
      return "FeaturedStream(isSponsored=${this.isSponsored}, stream=${this.stream})"
    }
  }

  /**
   * The fragment field is non-null because the fragment's type condition is Stream itself, so it
   * applies to every stream returned under a featured entry.
   */
  class Stream(
    val __typename: String,
    val broadcaster: Broadcaster?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Stream) return false
      if (this.__typename != other.__typename) return false
      if (this.broadcaster != other.broadcaster) return false
      if (this.streamModelWithFreeformTagsFragment !=
          other.streamModelWithFreeformTagsFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.broadcaster.hashCode()
      result = result * 31 + this.streamModelWithFreeformTagsFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Stream(__typename=${this.__typename}, broadcaster=${this.broadcaster}, streamModelWithFreeformTagsFragment=${this.streamModelWithFreeformTagsFragment})"
    }
  }

  class Broadcaster(
    val __typename: String,
    val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Broadcaster) return false
      if (this.__typename != other.__typename) return false
      if (this.guestStarSessionDetailsFragment != other.guestStarSessionDetailsFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.guestStarSessionDetailsFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Broadcaster(__typename=${this.__typename}, guestStarSessionDetailsFragment=${this.guestStarSessionDetailsFragment})"
    }
  }

  /**
   * The edges list can be null, its elements cannot. Callers must handle a null list before
   * reading cursor or node.
   */
  class Shelves(
    val pageInfo: PageInfo,
    val edges: List<Edge>?,
  ) {
    /**
     * Two Shelves are equal only if their edges lists hold equal edges in the same order. A null
     * list equals only another null list, never an empty one.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Shelves) return false
      if (this.pageInfo != other.pageInfo) return false
      if (this.edges != other.edges) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.pageInfo.hashCode()
      // A null edges list contributes 0 and an empty list contributes 1 (List.hashCode of no
      // elements), so these hash differently, as equals also keeps them apart.
      result = result * 31 + this.edges.hashCode()
      return result
    }

    override fun toString(): String {
      return "Shelves(pageInfo=${this.pageInfo}, edges=${this.edges})"
    }
  }

  /**
   * When hasNextPage is true, fetch the next page with a new query whose shelfCursor is the cursor
   * of the last Edge received, since the document passes shelfCursor as the after: argument of
   * shelves.
   */
  class PageInfo(
    val hasNextPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (this.hasNextPage != other.hasNextPage) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Boolean.hashCode gives 1231 for true and 1237 for false, so PageInfo(true) hashes to
      // 0*31+1231 = 1231 and PageInfo(false) hashes to 1237.
      result = result * 31 + this.hasNextPage.hashCode()
      return result
    }

    override fun toString(): String {
      return "PageInfo(hasNextPage=${this.hasNextPage})"
    }
  }

  /**
   * cursor marks this shelf's position in the shelves list and is the value the after: argument
   * accepts. Both fields are non-null, unlike the list that holds them.
   */
  class Edge(
    val cursor: String,
    val node: Node,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.cursor != other.cursor) return false
      if (this.node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.cursor.hashCode()
      result = result * 31 + this.node.hashCode()
      return result
    }

    override fun toString(): String {
      return "Edge(cursor=${this.cursor}, node=${this.node})"
    }
  }

  /**
   * One shelf. displayType stays a plain String, so any value the server sends is kept without
   * being checked against a fixed set of cases. All five fields are required, although content may
   * still carry a null edges list.
   */
  class Node(
    val id: String,
    val displayType: String,
    val trackingInfo: TrackingInfo,
    val title: Title,
    val content: Content,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.id != other.id) return false
      if (this.displayType != other.displayType) return false
      if (this.trackingInfo != other.trackingInfo) return false
      if (this.title != other.title) return false
      if (this.content != other.content) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.id.hashCode()
      result = result * 31 + this.displayType.hashCode()
      result = result * 31 + this.trackingInfo.hashCode()
      result = result * 31 + this.title.hashCode()
      result = result * 31 + this.content.hashCode()
      return result
    }

    override fun toString(): String {
      return "Node(id=${this.id}, displayType=${this.displayType}, trackingInfo=${this.trackingInfo}, title=${this.title}, content=${this.content})"
    }
  }

  /**
   * reasonTarget and reasonTargetType may be null, while reasonType and rowName are always
   * present. In hashCode the nullable pair contributes 0 each when null.
   */
  class TrackingInfo(
    val reasonTarget: String?,
    val reasonTargetType: String?,
    val reasonType: String,
    val rowName: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingInfo) return false
      if (this.reasonTarget != other.reasonTarget) return false
      if (this.reasonTargetType != other.reasonTargetType) return false
      if (this.reasonType != other.reasonType) return false
      if (this.rowName != other.rowName) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.reasonTarget.hashCode()
      result = result * 31 + this.reasonTargetType.hashCode()
      result = result * 31 + this.reasonType.hashCode()
      result = result * 31 + this.rowName.hashCode()
      return result
    }

    override fun toString(): String {
      return "TrackingInfo(reasonTarget=${this.reasonTarget}, reasonTargetType=${this.reasonTargetType}, reasonType=${this.reasonType}, rowName=${this.rowName})"
    }
  }

  /**
   * Wraps ShelfTitleFragment, which per the document carries a key, a fallback localized title and
   * title tokens that may be games, text, users, dates or integers.
   */
  class Title(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Title) return false
      if (this.__typename != other.__typename) return false
      if (this.shelfTitleFragment != other.shelfTitleFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.shelfTitleFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Title(__typename=${this.__typename}, shelfTitleFragment=${this.shelfTitleFragment})"
    }
  }

  /**
   * The items of one shelf. The document puts no first: on these content edges. shelfItemsCount
   * sets first: on shelves, so it limits the number of shelves per page, not the items here.
   */
  class Content(
    val edges: List<Edge1>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Content) return false
      if (this.edges != other.edges) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.edges.hashCode()
      return result
    }

    override fun toString(): String {
      return "Content(edges=${this.edges})"
    }
  }

  /**
   * sourceType is a SourceType enum, so equals compares enum constants. Its hashCode is the
   * constant's identity hash, which can differ between runs, so this hash should not be stored.
   * node may be null even when the tracking fields are present.
   */
  class Edge1(
    val promotionsCampaignID: String,
    val sourceType: SourceType,
    val trackingID: String,
    val node: Node1?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge1) return false
      if (this.promotionsCampaignID != other.promotionsCampaignID) return false
      if (this.sourceType != other.sourceType) return false
      if (this.trackingID != other.trackingID) return false
      if (this.node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.promotionsCampaignID.hashCode()
      result = result * 31 + this.sourceType.hashCode()
      result = result * 31 + this.trackingID.hashCode()
      // A null node adds 0 at this step, after the three string and enum fields have been folded
      // in.
      result = result * 31 + this.node.hashCode()
      return result
    }

    override fun toString(): String {
      return "Edge1(promotionsCampaignID=${this.promotionsCampaignID}, sourceType=${this.sourceType}, trackingID=${this.trackingID}, node=${this.node})"
    }
  }

  /**
   * Under GraphQL rules, only the inline fragment whose type condition matches the node's type
   * carries data. For example, a Video node fills onVideo, while a node of a type outside Stream,
   * Video, Clip and Game fills none of the four. Read __typename to tell which field to expect.
   */
  class Node1(
    val __typename: String,
    val onStream: OnStream?,
    val onVideo: OnVideo?,
    val onClip: OnClip?,
    val onGame: OnGame?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node1) return false
      if (this.__typename != other.__typename) return false
      if (this.onStream != other.onStream) return false
      if (this.onVideo != other.onVideo) return false
      if (this.onClip != other.onClip) return false
      if (this.onGame != other.onGame) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.onStream.hashCode()
      result = result * 31 + this.onVideo.hashCode()
      result = result * 31 + this.onClip.hashCode()
      result = result * 31 + this.onGame.hashCode()
      return result
    }

    override fun toString(): String {
      return "Node1(__typename=${this.__typename}, onStream=${this.onStream}, onVideo=${this.onVideo}, onClip=${this.onClip}, onGame=${this.onGame})"
    }
  }

  /**
   * Has the same shape as Stream but is reached from shelf content. Because equals requires other
   * to be an OnStream, an OnStream never equals a Stream even when their fields match.
   */
  class OnStream(
    val __typename: String,
    val broadcaster: Broadcaster1?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnStream) return false
      if (this.__typename != other.__typename) return false
      if (this.broadcaster != other.broadcaster) return false
      if (this.streamModelWithFreeformTagsFragment !=
          other.streamModelWithFreeformTagsFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.broadcaster.hashCode()
      result = result * 31 + this.streamModelWithFreeformTagsFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnStream(__typename=${this.__typename}, broadcaster=${this.broadcaster}, streamModelWithFreeformTagsFragment=${this.streamModelWithFreeformTagsFragment})"
    }
  }

  /**
   * Mirrors Broadcaster for streams inside shelves. Its fragment is likewise null when
   * includeGuestStarSessionDetails is false, and it never equals a Broadcaster because the type
   * check differs.
   */
  class Broadcaster1(
    val __typename: String,
    val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Broadcaster1) return false
      if (this.__typename != other.__typename) return false
      if (this.guestStarSessionDetailsFragment != other.guestStarSessionDetailsFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.guestStarSessionDetailsFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Broadcaster1(__typename=${this.__typename}, guestStarSessionDetailsFragment=${this.guestStarSessionDetailsFragment})"
    }
  }

  /**
   * Set for Video content. Per the document, VodModelFragment brings the owner, thumbnails at
   * fixed sizes, restrictions and the viewer's saved viewing position.
   */
  class OnVideo(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnVideo) return false
      if (this.__typename != other.__typename) return false
      if (this.vodModelFragment != other.vodModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.vodModelFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnVideo(__typename=${this.__typename}, vodModelFragment=${this.vodModelFragment})"
    }
  }

  /**
   * Set for Clip content. ClipModelFragment asks for isFeatured only when includeClipIsFeatured is
   * true, and it requests the playback token with fixed playerType and platform values.
   */
  class OnClip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnClip) return false
      if (this.__typename != other.__typename) return false
      if (this.clipModelFragment != other.clipModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.clipModelFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnClip(__typename=${this.__typename}, clipModelFragment=${this.clipModelFragment})"
    }
  }

  /**
   * Set for Game content. GameModelFragment asks for at most five content tags (limit: 5) and for
   * box art and cover images at fixed sizes.
   */
  class OnGame(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnGame) return false
      if (this.__typename != other.__typename) return false
      if (this.gameModelFragment != other.gameModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.__typename.hashCode()
      result = result * 31 + this.gameModelFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnGame(__typename=${this.__typename}, gameModelFragment=${this.gameModelFragment})"
    }
  }

  /**
   * The root result. featuredStreams is null when includeFeaturedStreams is false, and its
   * elements may be null individually. shelves is nullable as well, so callers check both before
   * walking the tree.
   */
  class Data(
    val featuredStreams: List<FeaturedStream?>?,
    val shelves: Shelves?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.featuredStreams != other.featuredStreams) return false
      if (this.shelves != other.shelves) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + this.featuredStreams.hashCode()
      result = result * 31 + this.shelves.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(featuredStreams=${this.featuredStreams}, shelves=${this.shelves})"
    }
  }

  /**
   * obj() wraps the generated Data adapter in Apollo's object adapter, which Apollo uses to read
   * the response's data object into a Data tree.
   */
  override fun adapter(): Adapter<Data> = DiscoveryTabQuery_ResponseAdapter.Data.obj()

  /**
   * Returns the whole operation text, with every fragment it spreads appended after the query
   * body.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Compares all ten variables, including requestId, so two queries that differ only in requestId
   * are unequal. Optional fields compare both their Absent or Present state and their value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryTabQuery) return false
    if (this.requestId != other.requestId) return false
    if (this.language != other.language) return false
    if (this.langWeightedCCU != other.langWeightedCCU) return false
    if (this.includesFreeformTags != other.includesFreeformTags) return false
    if (this.includeGuestStarSessionDetails != other.includeGuestStarSessionDetails) return false
    if (this.includeClipIsFeatured != other.includeClipIsFeatured) return false
    if (this.shelfCursor != other.shelfCursor) return false
    if (this.includeFeaturedStreams != other.includeFeaturedStreams) return false
    if (this.shelfItemsCount != other.shelfItemsCount) return false
    if (this.includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false

    return true
  }

  /**
   * Folds the ten variables in constructor order with the same 31 scheme. An Int contributes its
   * own value, so shelfItemsCount=20 adds 20 at its step.
   */
  override fun hashCode(): Int {
    var result = 0
    result = result * 31 + this.requestId.hashCode()
    result = result * 31 + this.language.hashCode()
    result = result * 31 + this.langWeightedCCU.hashCode()
    result = result * 31 + this.includesFreeformTags.hashCode()
    result = result * 31 + this.includeGuestStarSessionDetails.hashCode()
    result = result * 31 + this.includeClipIsFeatured.hashCode()
    result = result * 31 + this.shelfCursor.hashCode()
    result = result * 31 + this.includeFeaturedStreams.hashCode()
    result = result * 31 + this.shelfItemsCount.hashCode()
    result = result * 31 + this.includeIsParticipatingDJ.hashCode()
    return result
  }

  /**
   * A constant identifier that Apollo reads for this operation. It does not depend on any
   * variable, so every instance returns the same value.
   */
  override fun id(): String = "38e27dc1096828cd8ae4f0108c4e10767696bbcfbb46899347f527ad590bc995"

  /**
   * Matches the operation name declared at the head of OPERATION_DOCUMENT.
   */
  override fun name(): String = "DiscoveryTabQuery"

  /**
   * Gives Apollo the compiled selection tree rooted at a field named data of the schema's Query
   * type. Code that walks selections, such as the normalized cache, uses
   * DiscoveryTabQuerySelections.__root instead of parsing the document text.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
      .selections(DiscoveryTabQuerySelections.__root)
      .build()

  /**
   * Delegates to the variables adapter, which writes this query's variables to the JSON writer.
   * customScalarAdapters is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DiscoveryTabQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Prints all ten variables, including requestId and language, so logging a query writes out
   * these values.
   */
  override fun toString(): String =
      "DiscoveryTabQuery(requestId=${this.requestId}, language=${this.language}, langWeightedCCU=${this.langWeightedCCU}, includesFreeformTags=${this.includesFreeformTags}, includeGuestStarSessionDetails=${this.includeGuestStarSessionDetails}, includeClipIsFeatured=${this.includeClipIsFeatured}, shelfCursor=${this.shelfCursor}, includeFeaturedStreams=${this.includeFeaturedStreams}, shelfItemsCount=${this.shelfItemsCount}, includeIsParticipatingDJ=${this.includeIsParticipatingDJ})"

  /**
   * Holds the document text shared by every instance.
   */
  companion object {
    /**
     * Declared as a getter with no backing field, so each read returns the same string literal.
     * The text fixes the platform value, the featured count and the image sizes.
     * $includesFreeformTags acts only on freeformTags, and $includeIsParticipatingDJ acts only on
     * the roles block of ChannelModelWithoutStreamModelFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DiscoveryTabQuery(\$requestId: String!, \$language: String!, \$langWeightedCCU: Boolean!, \$includesFreeformTags: Boolean!, \$includeGuestStarSessionDetails: Boolean!, \$includeClipIsFeatured: Boolean = false , \$shelfCursor: Cursor, \$includeFeaturedStreams: Boolean!, \$shelfItemsCount: Int!, \$includeIsParticipatingDJ: Boolean = false ) { featuredStreams(language: \$language, first: 8) @include(if: \$includeFeaturedStreams) { isSponsored stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename ...GuestStarSessionDetailsFragment @include(if: \$includeGuestStarSessionDetails) } } } shelves(requestID: \$requestId, langWeightedCCU: \$langWeightedCCU, platform: \"android\", after: \$shelfCursor, first: \$shelfItemsCount) { pageInfo { hasNextPage } edges { cursor node { id displayType trackingInfo { reasonTarget reasonTargetType reasonType rowName } title { __typename ...ShelfTitleFragment } content { edges { promotionsCampaignID sourceType trackingID node { __typename ... on Stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster { __typename ...GuestStarSessionDetailsFragment @include(if: \$includeGuestStarSessionDetails) } } ... on Video { __typename ...VodModelFragment } ... on Clip { __typename ...ClipModelFragment } ... on Game { __typename ...GameModelFragment } } } } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ShelfTitleFragment on ShelfTitle { shelfTitleContext: context { __typename ... on Game { name id } } key fallbackLocalizedTitle localizedTitleTokens { node { __typename ... on Game { __typename ...GameModelFragment } ... on TextToken { hasEmphasis location text } ... on User { id login nameForDisplay: displayName } ... on DateToken { time } ... on IntegerToken { value } } } }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
