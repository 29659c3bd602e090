/*
 * Fetches the streaming schedule of a user's channel over GraphQL, descending from user to channel
 * to schedule, where the schedule carries an interruption window and a list of segment edges.
 * serializeVariables writes userId as the ID! variable, and adapter() parses the reply into Data;
 * user, channel and schedule are each nullable, so any level the server omits ends the chain with
 * null. Equality, hashing and toString rely only on userId.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ScheduleManagementQuery_ResponseAdapter
import tv.twitch.gql.adapter.ScheduleManagementQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.selections.ScheduleManagementQuerySelections

class ScheduleManagementQuery(
  val userId: String,
) : Query<ScheduleManagementQuery.Data> {
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val channel: Channel?,
  )

  data class Channel(
    val schedule: Schedule?,
  )

  /**
   * As in ScheduleDetailQuery, __typename is read next to the fragment because the spread of
   * ScheduleFragment places its fields in this same JSON object.
   */
  data class Schedule(
    val __typename: String,
    val scheduleFragment: ScheduleFragment,
  )

  override fun adapter(): Adapter<Data> = ScheduleManagementQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean =
      this === other || (other is ScheduleManagementQuery && userId == other.userId)

  override fun hashCode(): Int = userId.hashCode()

  override fun id(): String =
      "052120e1a90bf2e409f99b66201db9ab137c8455d6ef94acb3f1704de8bcc722"

  override fun name(): String = "ScheduleManagementQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
      .selections(ScheduleManagementQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ScheduleManagementQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "ScheduleManagementQuery(userId=$userId)"

  companion object {
    /**
     * ScheduleFragment walks segmentList edges to each node and spreads ScheduleSegmentFragment,
     * which pulls in GameModelFragment and then TagModelFragment, so all four definitions must
     * follow the operation text. The fragment chain matches ScheduleDetailQuery except that
     * ScheduleFragment takes the place of ScheduleSegmentWithOwnerFragment, so no owner details
     * are requested here.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ScheduleManagementQuery(\$userId: ID!) { user(id: \$userId) { channel { schedule { __typename ...ScheduleFragment } } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleFragment on Schedule { id interruption { startAt endAt } segmentList { edges { node { __typename ...ScheduleSegmentFragment } } } }"
  }
}
