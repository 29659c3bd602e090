/*
 * Describes a GraphQL mutation that sends a ResumeScheduleInput and gets back an optional error
 * plus the resulting schedule. The variables adapter writes input, and the document carries the
 * mutation along with every fragment it spreads. The response adapter builds Data, which keeps the
 * schedule as its __typename and ScheduleFragment data rather than as flat fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ResumeScheduleMutation_ResponseAdapter
import tv.twitch.gql.adapter.ResumeScheduleMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.selections.ResumeScheduleMutationSelections
import tv.twitch.gql.type.ResumeScheduleError
import tv.twitch.gql.type.ResumeScheduleInput

/**
 * Input arguments for resuming a schedule, returns schedule
 */
data class ResumeScheduleMutation(val input: ResumeScheduleInput) :
    Mutation<ResumeScheduleMutation.Data> {
  override fun adapter(): Adapter<Data> = ResumeScheduleMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Apollo can send this operation identifier in place of the document text when persisted queries
   * are used.
   */
  override fun id(): String = "9bdfccdca744be134e99bc0832cafa20b50ad7965443007fa03d24464ab1e192"

  override fun name(): String = "ResumeSchedule"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(ResumeScheduleMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ResumeScheduleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * The fragment definitions form a chain in which ScheduleFragment spreads
     * ScheduleSegmentFragment, which spreads GameModelFragment, which spreads TagModelFragment.
     * All four must stay in this string for the server to resolve the spreads.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ResumeSchedule(\$input: ResumeScheduleInput!) { resumeSchedule(input: \$input) { error schedule { __typename ...ScheduleFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleFragment on Schedule { id interruption { startAt endAt } segmentList { edges { node { __typename ...ScheduleSegmentFragment } } } }"
  }

  data class Data(
    val resumeSchedule: ResumeSchedule?
  ) : Mutation.Data

  /**
   * error and schedule are both nullable, so a reply may carry either, both or neither, and
   * callers must check each.
   */
  data class ResumeSchedule(
    val error: ResumeScheduleError?,
    val schedule: Schedule?
  )

  /**
   * __typename is requested next to ...ScheduleFragment in the document. The fragment's fields are
   * nested in scheduleFragment instead of being copied here.
   */
  data class Schedule(
    val __typename: String,
    val scheduleFragment: ScheduleFragment
  )
}
