/*
 * Fetches one schedule segment by id over GraphQL, together with its categories, their tags and
 * the channel owner's profile details. serializeVariables writes id as the ID! variable, the
 * request carries document() or id(), and adapter() turns the reply into Data, whose
 * scheduleSegment is null when the server returns none. Equality, hashing and toString use only
 * id, so two queries built with the same id are treated as equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ScheduleDetailQuery_ResponseAdapter
import tv.twitch.gql.adapter.ScheduleDetailQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment
import tv.twitch.gql.selections.ScheduleDetailQuerySelections

class ScheduleDetailQuery(
  val id: String,
) : Query<ScheduleDetailQuery.Data> {
  data class Data(
    val scheduleSegment: ScheduleSegment?,
  ) : Query.Data

  /**
   * __typename sits beside the fragment data because the document asks for it at this level, and a
   * fragment spread adds its fields to the same JSON object rather than nesting a new one.
   */
  data class ScheduleSegment(
    val __typename: String,
    val scheduleSegmentWithOwnerFragment: ScheduleSegmentWithOwnerFragment,
  )

  override fun adapter(): Adapter<Data> = ScheduleDetailQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean =
      this === other || (other is ScheduleDetailQuery && id == other.id)

  override fun hashCode(): Int = id.hashCode()

  override fun id(): String =
      "c8d974ffb48f433b7bdd78675b7af217f72b3b828c4a5ea1df41bb9576445542"

  override fun name(): String = "ScheduleDetailQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
      .selections(ScheduleDetailQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ScheduleDetailQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "ScheduleDetailQuery(id=$id)"

  companion object {
    /**
     * The operation text is followed by every fragment it reaches:
     * ScheduleSegmentWithOwnerFragment spreads ScheduleSegmentFragment, which spreads
     * GameModelFragment, which spreads TagModelFragment, so all four definitions must stay in the
     * string for the document to be complete. Image sizes such as 285 by 380 box art, 1600 by 240
     * covers and 300 wide profile images, and the limit of 5 tags, are fixed here rather than
     * passed as variables.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ScheduleDetailQuery(\$id: ID!) { scheduleSegment(id: \$id) { __typename ...ScheduleSegmentWithOwnerFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleSegmentWithOwnerFragment on ScheduleSegment { __typename ...ScheduleSegmentFragment channel { owner { id profileImageURL(width: 300) displayName login primaryColorHex } } }"
  }
}
