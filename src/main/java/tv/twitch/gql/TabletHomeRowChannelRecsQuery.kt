/*
 * Describes one GraphQL query for a tablet home row that asks for recommended live streams and for
 * the signed-in user's viewed videos, so that an Apollo client can send it and parse the reply.
 * The constructor holds the variables, serializeVariables writes them through the variables
 * adapter, and document() supplies the query text from OPERATION_DOCUMENT. The adapter from
 * adapter() reads the reply into Data, which branches into RecommendedStreams, Edge and Node for
 * streams, and into CurrentUser, ViewedVideos, Edge1 and Node1 for videos. Every class compares,
 * hashes and prints by value over all its properties, so two queries with equal variables are
 * equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TabletHomeRowChannelRecsQuery_ResponseAdapter
import tv.twitch.gql.adapter.TabletHomeRowChannelRecsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.TabletHomeRowChannelRecsQuerySelections
import tv.twitch.gql.type.RecommendationsContext

class TabletHomeRowChannelRecsQuery(
  val first: Optional<Int?> = Optional.Absent,
  val recRequestID: String,
  val recLocation: String,
  val recContext: RecommendationsContext,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<TabletHomeRowChannelRecsQuery.Data> {

  /**
   * Parses the JSON reply into Data; obj() turns the adapter for the object's fields into an
   * adapter for a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = TabletHomeRowChannelRecsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Value equality over all five variables, so a query rebuilt with the same arguments matches an
   * earlier one; Optional.Absent and Optional.Present(null) count as different values here.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TabletHomeRowChannelRecsQuery) return false
    return true && first == other.first &&
      recRequestID == other.recRequestID &&
      recLocation == other.recLocation &&
      recContext == other.recContext &&
      includeIsParticipatingDJ == other.includeIsParticipatingDJ
  }

  /**
   * Uses the usual 31-multiplier hash over the same five properties that equals compares, which
   * keeps equal queries at equal hashes; Int overflow simply wraps around.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + recRequestID.hashCode()
    result = 31 * result + recLocation.hashCode()
    result = 31 * result + recContext.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  /**
   * Fixed identifier that Apollo reports for this operation, for example when persisted queries
   * are used instead of sending the full document.
   */
  override fun id(): String = "0c1dd7fde2ac6b67f1592a9d7274c97cefbf63ae00ab191f93de34d1bb68c2e5"

  override fun name(): String = "TabletHomeRowChannelRecsQuery"

  /**
   * Describes the root selection as a field named data of the schema's Query type, using the
   * selection tree from TabletHomeRowChannelRecsQuerySelections; Apollo's normalized cache walks
   * this tree rather than parsing the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
    )
    .selections(TabletHomeRowChannelRecsQuerySelections.__root)
    .build()

  /**
   * Delegates to the variables adapter, which receives this query and reads its properties;
   * customScalarAdapters is passed through for any custom scalar types.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = TabletHomeRowChannelRecsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String =
      "TabletHomeRowChannelRecsQuery(first=$first" +
      ", recRequestID=$recRequestID" +
      ", recLocation=$recLocation" +
      ", recContext=$recContext" +
      ", includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * Root of the parsed reply; both fields are nullable, so callers must handle a null
   * recommendedStreams or a null currentUser.
   */
  class Data(
    val recommendedStreams: RecommendedStreams?,
    val currentUser: CurrentUser?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return true && recommendedStreams == other.recommendedStreams &&
        currentUser == other.currentUser
    }
  
    override fun hashCode(): Int {
      // Kotlin's hashCode on a nullable value returns 0 for null, so Data(null, null) hashes to 31
      // * 0 + 0 = 0.
      var result = recommendedStreams.hashCode()
      result = 31 * result + currentUser.hashCode()
      return result
    }
  
    override fun toString(): String = "Data(recommendedStreams=$recommendedStreams" +
        ", currentUser=$currentUser)"
  }

  /**
   * A null edges means the reply carried no list, which is a different case from an empty list.
   */
  class RecommendedStreams(
    val edges: List<Edge>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RecommendedStreams) return false
      return true && edges == other.edges
    }
  
    override fun hashCode(): Int = edges.hashCode()
  
    override fun toString(): String = "RecommendedStreams(edges=$edges)"
  }

  /**
   * One recommendation: node may be null, but trackingID is always present as a non-null String.
   */
  class Edge(
    val node: Node?,
    val trackingID: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      return true && node == other.node &&
        trackingID == other.trackingID
    }
  
    override fun hashCode(): Int {
      var result = node.hashCode()
      result = 31 * result + trackingID.hashCode()
      return result
    }
  
    override fun toString(): String = "Edge(node=$node" +
        ", trackingID=$trackingID)"
  }

  /**
   * Holds the concrete GraphQL type name next to the stream fields read through the
   * StreamModelFragment adapter.
   */
  class Node(
    val __typename: String,
    val streamModelFragment: StreamModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      return true && __typename == other.__typename &&
        streamModelFragment == other.streamModelFragment
    }
  
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + streamModelFragment.hashCode()
      return result
    }
  
    override fun toString(): String = "Node(__typename=$__typename" +
        ", streamModelFragment=$streamModelFragment)"
  }

  /**
   * currentUser is read from the same reply, and its nullable viewedVideos carries the user's
   * video list.
   */
  class CurrentUser(
    val viewedVideos: ViewedVideos?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentUser) return false
      return true && viewedVideos == other.viewedVideos
    }
  
    override fun hashCode(): Int = viewedVideos.hashCode()
  
    override fun toString(): String = "CurrentUser(viewedVideos=$viewedVideos)"
  }

  class ViewedVideos(
    val edges: List<Edge1>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ViewedVideos) return false
      return true && edges == other.edges
    }
  
    override fun hashCode(): Int = edges.hashCode()
  
    override fun toString(): String = "ViewedVideos(edges=$edges)"
  }

  /**
   * Unlike Edge, node here is non-null and there is no trackingID.
   */
  class Edge1(
    val node: Node1,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge1) return false
      return true && node == other.node
    }
  
    override fun hashCode(): Int = node.hashCode()
  
    override fun toString(): String = "Edge1(node=$node)"
  }

  /**
   * Holds the concrete type name next to the video fields read through the VodModelFragment
   * adapter.
   */
  class Node1(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node1) return false
      return true && __typename == other.__typename &&
        vodModelFragment == other.vodModelFragment
    }
  
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + vodModelFragment.hashCode()
      return result
    }
  
    override fun toString(): String = "Node1(__typename=$__typename" +
        ", vodModelFragment=$vodModelFragment)"
  }

  companion object {
    /**
     * This is a computed getter, so the string is rebuilt on each access. ${'$'} produces a
     * literal dollar sign for GraphQL variables, because a bare $ would start Kotlin string
     * interpolation. The text appends every fragment reached from StreamModelFragment and
     * VodModelFragment, so the server can resolve each spread. Preview images are requested at
     * fixed sizes of 80x45, 320x180 and 640x360, plus a template URL with no size.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TabletHomeRowChannelRecsQuery(${'$'}first: Int, ${'$'}recRequestID: ID!, ${'$'}recLocation: String!, ${'$'}recContext: RecommendationsContext!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { recommendedStreams(first: ${'$'}first, recRequestID: ${'$'}recRequestID, location: ${'$'}recLocation, context: ${'$'}recContext) { edges { node { __typename ...StreamModelFragment } trackingID } } currentUser { viewedVideos { edges { node { __typename ...VodModelFragment } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
