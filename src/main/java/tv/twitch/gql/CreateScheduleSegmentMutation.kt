/*
 * Describes a GraphQL mutation that creates a schedule segment from a CreateScheduleSegmentInput
 * and models its reply for the Apollo runtime. Apollo calls serializeVariables to write the input
 * through the generated variables adapter and sends the operation. It then decodes the JSON reply
 * into the nested Data classes with the adapter from adapter(). rootField describes the same
 * selection tree to the runtime. The reply holds an optional error, with a code, an optional
 * conflicting segment and numeric bounds, and an optional updated schedule.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateScheduleSegmentMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateScheduleSegmentMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.selections.CreateScheduleSegmentMutationSelections
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode
import tv.twitch.gql.type.CreateScheduleSegmentInput

class CreateScheduleSegmentMutation(
  val input: CreateScheduleSegmentInput,
) : Mutation<CreateScheduleSegmentMutation.Data> {
  /**
   * Fixed operation identifier that Apollo can send instead of, or beside, the document text.
   */
  override fun id(): String = "ddc24d43426f4c8e7a13154771388965883e3121d57e80648745104fcb6de932"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CreateScheduleSegment"

  /**
   * Root field named data of the Mutation type, carrying the generated selection set, so the
   * runtime knows the shape of the reply it processes.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Mutation.type
          ).selections(CreateScheduleSegmentMutationSelections.__root).build()

  /**
   * obj() wraps the generated Data response adapter as an object adapter, so Apollo can read Data
   * from the JSON reply.
   */
  override fun adapter(): Adapter<Data> = CreateScheduleSegmentMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = CreateScheduleSegmentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Equality and hashing rest on input alone, so two instances built from equal inputs compare
   * equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CreateScheduleSegmentMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateScheduleSegmentMutation(input=$input)"

  companion object {
    /**
     * Built on each access. The "$" + "input" split and ${'$'} stop Kotlin from reading $input as
     * a string template, so the text keeps the literal GraphQL variable. The fragment definitions
     * that follow the operation are the ones it spreads, directly or through nested fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateScheduleSegment($" + "input: CreateScheduleSegmentInput!) { createScheduleSegment(input: ${'$'}input) { error { code conflictingSegment { __typename ...ScheduleSegmentFragment } maximum minimum } schedule { __typename ...ScheduleFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleFragment on Schedule { id interruption { startAt endAt } segmentList { edges { node { __typename ...ScheduleSegmentFragment } } } }"
  }

  data class Data(
    val createScheduleSegment: CreateScheduleSegment?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(createScheduleSegment=$createScheduleSegment)"
  }

  data class CreateScheduleSegment(
    val error: Error?,
    val schedule: Schedule?,
  ) {
    override fun toString(): String = "CreateScheduleSegment(error=$error, schedule=$schedule)"
  }

  /**
   * code is always present; conflictingSegment, maximum and minimum are nullable and stay null
   * when the reply leaves them out or sends null.
   */
  data class Error(
    val code: CreateScheduleSegmentErrorCode,
    val conflictingSegment: ConflictingSegment?,
    val maximum: Int?,
    val minimum: Int?,
  ) {
    override fun toString(): String =
        "Error(code=$code, conflictingSegment=$conflictingSegment, maximum=$maximum, minimum=$minimum)"
  }

  /**
   * Pairs the concrete GraphQL type name from __typename with the parsed ScheduleSegmentFragment
   * fields of the conflicting segment.
   */
  data class ConflictingSegment(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment,
  ) {
    override fun toString(): String =
        "ConflictingSegment(__typename=$__typename, scheduleSegmentFragment=$scheduleSegmentFragment)"
  }

  /**
   * Same pattern for the schedule: the type name plus the fields parsed through ScheduleFragment,
   * including its segment list.
   */
  data class Schedule(
    val __typename: String,
    val scheduleFragment: ScheduleFragment,
  ) {
    override fun toString(): String = "Schedule(__typename=$__typename, scheduleFragment=$scheduleFragment)"
  }
}
