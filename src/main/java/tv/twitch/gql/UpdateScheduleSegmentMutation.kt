/*
 * Models the UpdateScheduleSegment GraphQL mutation for the Apollo runtime: the runtime sends the
 * query text from document() or the id from id(), and writes the variables through
 * serializeVariables. It then decodes the reply through adapter() into Data. Data holds an
 * optional UpdateScheduleSegment, which carries an optional Error and an optional Schedule, each
 * backed by a shared fragment. Every class keeps value equality over all of its fields, so two
 * results or two mutations with equal contents compare equal and hash alike. The single input is
 * the only state the mutation object holds.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateScheduleSegmentMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateScheduleSegmentMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.selections.UpdateScheduleSegmentMutationSelections
import tv.twitch.gql.type.UpdateScheduleSegmentErrorCode
import tv.twitch.gql.type.UpdateScheduleSegmentInput

class UpdateScheduleSegmentMutation(
  val input: UpdateScheduleSegmentInput
) : Mutation<UpdateScheduleSegmentMutation.Data> {
  /**
   * The generated response adapter is wrapped with obj() so it decodes the JSON object under
   * "data" into a Data instance.
   */
  override fun adapter(): Adapter<Data> = UpdateScheduleSegmentMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equality depends only on input, so two mutations built from equal inputs are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateScheduleSegmentMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = "UpdateScheduleSegment"

  /**
   * Builds the root selection tree from the generated selections, typed as the schema's Mutation
   * type, so it mirrors the fields named in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateScheduleSegmentMutationSelections.__root).build()

  /**
   * Delegates to the generated variables adapter, which writes this mutation's input as the $input
   * variable; any IOException from the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateScheduleSegmentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String {
    return "UpdateScheduleSegmentMutation(input=$input)"
  }

  /**
   * Mirrors the conflictingSegment selection; __typename is stored next to the fragment because
   * the query asks for it before spreading ScheduleSegmentFragment.
   */
  class ConflictingSegment(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ConflictingSegment) return false

      if (__typename != other.__typename) return false

      if (scheduleSegmentFragment != other.scheduleSegmentFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + scheduleSegmentFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "ConflictingSegment(__typename=$__typename, scheduleSegmentFragment=$scheduleSegmentFragment)"
    }
  }

  /**
   * The root field is nullable, so a reply whose updateScheduleSegment is null still decodes into
   * a Data.
   */
  class Data(
    val updateScheduleSegment: UpdateScheduleSegment?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (updateScheduleSegment != other.updateScheduleSegment) return false

      return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a null result hashes as 0
     * without a null check.
     */
    override fun hashCode(): Int {
      return updateScheduleSegment.hashCode()
    }

    override fun toString(): String {
      return "Data(updateScheduleSegment=$updateScheduleSegment)"
    }
  }

  /**
   * Only code is non-null; conflictingSegment, maximum and minimum are nullable because the reply
   * may leave any of them null.
   */
  class Error(
    val code: UpdateScheduleSegmentErrorCode,
    val conflictingSegment: ConflictingSegment?,
    val maximum: Int?,
    val minimum: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false

      if (code != other.code) return false

      if (conflictingSegment != other.conflictingSegment) return false

      if (maximum != other.maximum) return false

      if (minimum != other.minimum) return false

      return true
    }

    /**
     * Null fields add 0 at each step. With only code set to hash h, the result is
     * 31*(31*(31*h+0)+0)+0 = 29791*h.
     */
    override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + (conflictingSegment?.hashCode() ?: 0)
      result = 31 * result + (maximum?.hashCode() ?: 0)
      result = 31 * result + (minimum?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Error(code=$code, conflictingSegment=$conflictingSegment, maximum=$maximum, minimum=$minimum)"
    }
  }

  class Schedule(
    val __typename: String,
    val scheduleFragment: ScheduleFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Schedule) return false

      if (__typename != other.__typename) return false

      if (scheduleFragment != other.scheduleFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + scheduleFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Schedule(__typename=$__typename, scheduleFragment=$scheduleFragment)"
    }
  }

  /**
   * Both error and schedule are nullable, and nothing here checks that exactly one of them is set,
   * so callers must handle both, either one, or neither.
   */
  class UpdateScheduleSegment(
    val error: Error?,
    val schedule: Schedule?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateScheduleSegment) return false

      if (error != other.error) return false

      if (schedule != other.schedule) return false

      return true
    }

    override fun hashCode(): Int {
      var result = error?.hashCode() ?: 0
      result = 31 * result + (schedule?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "UpdateScheduleSegment(error=$error, schedule=$schedule)"
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the string, because a bare $input would be taken as a
     * Kotlin string template. The fragment definitions follow the operation so the server can
     * resolve every spread.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateScheduleSegment(${'$'}input: UpdateScheduleSegmentInput!) { updateScheduleSegment(input: ${'$'}input) { error { code conflictingSegment { __typename ...ScheduleSegmentFragment } maximum minimum } schedule { __typename ...ScheduleFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleFragment on Schedule { id interruption { startAt endAt } segmentList { edges { node { __typename ...ScheduleSegmentFragment } } } }"

    /**
     * Returned by id() as this operation's identifier.
     */
    const val OPERATION_ID: String = "4b6d974383d20c028727d7e8c97a8f5aa7ac277f790b559148c5b9cdc6f8c4f2"
  }
}
