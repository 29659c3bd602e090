/*
 * Describes one GraphQL query that, for a given user, fetches a page of scheduled stream segments
 * from followed channels, along with the typed result it parses into. The Apollo runtime calls
 * serializeVariables to write userID, first and after through the variables adapter, then reads
 * the reply with adapter() into Data. Data nests FollowedUpcomingStreams, which holds the Edge
 * list, each Edge's optional Node and a PageInfo. Each Node keeps its segment data as a
 * ScheduleSegmentWithOwnerFragment value. Every class compares and hashes by its fields, so
 * queries with equal variables, or equal results, are interchangeable as keys.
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
import tv.twitch.gql.adapter.FollowedUpcomingStreamsQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedUpcomingStreamsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment
import tv.twitch.gql.selections.FollowedUpcomingStreamsQuerySelections

/**
 * userID and first fill the ID! and Int! variables of the document, and after fills the nullable
 * Cursor variable; pass Optional.Absent for a first page, or the cursor of a returned edge to
 * continue after it.
 */
public class FollowedUpcomingStreamsQuery(
  public val userID: String,
  public val first: Int,
  /**
   * A cursor appended to pagination connections
   */
  public val after: Optional<String?>,
) : Query<FollowedUpcomingStreamsQuery.Data> {
  /**
   * Fixed string returned on every call, independent of the variable values.
   */
  override fun id(): String = "5df268547d1f537ffd0c44fcab80edffd6de78865274ef1cba59440020923311"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FollowedUpcomingStreamsQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes this query's fields as the JSON
    // variables; an IOException from the writer propagates to the caller.
    FollowedUpcomingStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response JSON object; a new wrapper is
   * built on each call.
   */
  override fun adapter(): Adapter<Data> = FollowedUpcomingStreamsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Query type, with the generated selection
   * tree; it must describe the same shape the response adapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(FollowedUpcomingStreamsQuerySelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowedUpcomingStreamsQuery) return false
    if (userID != other.userID) return false
    if (first != other.first) return false
    // Compares the Optional wrappers, so an absent after and an explicit null after make unequal
    // queries.
    if (after != other.after) return false
    return true
  }

  override fun hashCode(): Int {
    var result = userID.hashCode()
    // Folds the fields in the order equals checks them; since an Int hashes to itself, userID u,
    // first 10 and after a give 31*(31*u.hashCode()+10)+a.hashCode().
    result = 31 * result + first.hashCode()
    result = 31 * result + after.hashCode()
    return result
  }

  override fun toString(): String = "FollowedUpcomingStreamsQuery(userID=$userID, first=$first, after=$after)"

  public class Data(
    /**
     * List the authorized users current livestream schedule segments that the viewer follows.
     */
    public val followedUpcomingStreams: FollowedUpcomingStreams?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (followedUpcomingStreams != other.followedUpcomingStreams) return false
      return true
    }

    /**
     * A null followedUpcomingStreams hashes to 0, so every Data without a result shares that hash.
     */
    override fun hashCode(): Int = followedUpcomingStreams?.hashCode() ?: 0

    override fun toString(): String = "Data(followedUpcomingStreams=$followedUpcomingStreams)"
  }

  /**
   * An edge in a connection.
   */
  public class Edge(
    /**
     * The `Cursor` of this edge
     */
    public val cursor: String,
    /**
     * The item at the end of the edge.
     */
    public val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (cursor != other.cursor) return false
      if (node != other.node) return false
      return true
    }

    /**
     * With a null node this reduces to 31*cursor.hashCode().
     */
    override fun hashCode(): Int = 31 * cursor.hashCode() + (node?.hashCode() ?: 0)

    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
  }

  public class PageInfo(
    /**
     * Indicates whether more edges exist following the set defined by the clients arguments.
     */
    public val hasNextPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      return hasNextPage == other.hasNextPage
    }

    /**
     * On the JVM a Boolean hashes to 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = hasNextPage.hashCode()

    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage)"
  }

  /**
   * edges may be null, its entries may not, as the selections declare; pageInfo is always
   * present.
   */
  public class FollowedUpcomingStreams(
    public val `edges`: List<Edge>?,
    /**
     * An object that holds pagination information.
     */
    public val pageInfo: PageInfo,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FollowedUpcomingStreams) return false
      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    /**
     * Null edges contribute 0 while an empty list contributes 1, its List hash, so the two cases
     * hash and compare differently.
     */
    override fun hashCode(): Int = 31 * (edges?.hashCode() ?: 0) + pageInfo.hashCode()

    override fun toString(): String = "FollowedUpcomingStreams(edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * __typename is read from the response alongside the fragment fields, and equality needs both to
   * match.
   */
  public class Node(
    public val __typename: String,
    public val scheduleSegmentWithOwnerFragment: ScheduleSegmentWithOwnerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (scheduleSegmentWithOwnerFragment != other.scheduleSegmentWithOwnerFragment) return false
      return true
    }

    override fun hashCode(): Int = 31 * __typename.hashCode() + scheduleSegmentWithOwnerFragment.hashCode()

    override fun toString(): String =
        "Node(__typename=$__typename, scheduleSegmentWithOwnerFragment=$scheduleSegmentWithOwnerFragment)"
  }

  public companion object {
    /**
     * A getter, so the string is produced on each access; ${'$'} yields a literal dollar sign
     * because a bare $ would start a Kotlin template. ScheduleSegmentWithOwnerFragment spreads
     * ScheduleSegmentFragment, which spreads GameModelFragment, which spreads TagModelFragment, so
     * each fragment here is needed by the one before it.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query FollowedUpcomingStreamsQuery(${'$'}userID: ID!, ${'$'}first: Int!, ${'$'}after: Cursor) { followedUpcomingStreams(userID: ${'$'}userID, first: ${'$'}first, after: ${'$'}after) { edges { cursor node { __typename ...ScheduleSegmentWithOwnerFragment } } pageInfo { hasNextPage } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleSegmentWithOwnerFragment on ScheduleSegment { __typename ...ScheduleSegmentFragment channel { owner { id profileImageURL(width: 300) displayName login primaryColorHex } } }"
  }
}
