/*
 * Describes one GraphQL query for a user's channel schedule and current stream, built on Apollo's
 * Query contract. The three constructor arguments are the query variables; serializeVariables
 * writes them out through the generated variables adapter. The query text comes from
 * OPERATION_DOCUMENT, and adapter() parses the response into the nested Data, User, Channel and
 * Schedule tree. rootField() gives the same selections in compiled form. Equality and hashing
 * cover only the three variables, so two queries built with the same arguments are
 * interchangeable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserScheduleQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserScheduleQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment
import tv.twitch.gql.selections.UserScheduleQuerySelections
import java.io.IOException


/**
 * Each variable defaults to Optional.Absent, which is a different value from
 * Optional.Present(null), so the two compare unequal in equals below.
 */
class UserScheduleQuery(
  val user: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<UserScheduleQuery.Data> {
  /**
   * The generated Data adapter is wrapped with obj() so that it reads and writes a JSON object for
   * the root.
   */
  override fun adapter(): Adapter<Data> = UserScheduleQuery_ResponseAdapter.Data.obj()

  /**
   * A fixed identifier string returned for this operation, alongside name() and document().
   */
  override fun id(): String = "10e7efb7766817db5d1d843d8d49ca8ed43938f6a68fb63958ec0e7df8e83e28"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UserScheduleQuery"

  /**
   * Builds a root field named "data" of the schema's Query type, using the precomputed selections
   * that mirror the field tree in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(
      selections = UserScheduleQuerySelections.__root
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is left entirely to the generated adapter, which receives this whole
    // query object.
    UserScheduleQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Compares the three Optional variables in declaration order and stops at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserScheduleQuery) return false
    if (user != other.user) return false
    if (after != other.after) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the three variable hashes with the multiplier 31, so queries that are equal under
    // equals also hash equally.
    var result = user.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun toString(): String = "UserScheduleQuery(user=$user, after=$after, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * The root user is nullable, so a missing user gives Data(user = null) rather than a failure.
   */
  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val channel: Channel?,
    val stream: Stream?
  )

  data class Channel(
    val schedule: Schedule?
  )

  /**
   * Only id is non-null here; interruption, nextSegment and segmentList may each be absent.
   */
  data class Schedule(
    val id: String,
    val interruption: Interruption?,
    val nextSegment: NextSegment?,
    val segmentList: SegmentList?
  )

  data class Interruption(
    val startAt: String,
    val endAt: String
  )

  /**
   * Keeps the concrete __typename next to the parsed ScheduleSegmentFragment fields.
   */
  data class NextSegment(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment
  )

  /**
   * For paging, pass an edge's cursor back as the after variable while pageInfo.hasNextPage is
   * true, since the document uses segmentList(after: $after).
   */
  data class SegmentList(
    val pageInfo: PageInfo,
    val edges: List<Edge>?
  )

  data class PageInfo(
    val hasNextPage: Boolean
  )

  data class Edge(
    val node: Node,
    val cursor: String
  )

  data class Node(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment
  )

  /**
   * Stream data comes only through StreamModelFragment, which also pulls in the broadcaster's
   * channel fields.
   */
  data class Stream(
    val __typename: String,
    val streamModelFragment: StreamModelFragment
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query UserScheduleQuery(${'$'}user: ID, ${'$'}after: Cursor, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(id: ${'$'}user) { channel { schedule { id interruption { startAt endAt } nextSegment { __typename ...ScheduleSegmentFragment } segmentList(after: ${'$'}after) { pageInfo { hasNextPage } edges { node { __typename ...ScheduleSegmentFragment } cursor } } } } stream { __typename ...StreamModelFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }"
  }
}
