/*
 * Defines a GraphQL mutation that sends one InterruptScheduleInput and receives an error, an
 * updated schedule, or both, for an Apollo client to run. The variables adapter writes the input
 * as the only variable. The response adapter parses the reply into Data, whose interruptSchedule
 * holds a nullable Error and a nullable Schedule. Error always carries a code, plus allowed bounds
 * when the server returns the bounds error type. The schedule is decoded through a shared fragment
 * that nests segments, their categories and the categories' tags.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.InterruptScheduleMutation_ResponseAdapter
import tv.twitch.gql.adapter.InterruptScheduleMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.selections.InterruptScheduleMutationSelections
import tv.twitch.gql.type.InterruptScheduleErrorCode
import tv.twitch.gql.type.InterruptScheduleInput

data class InterruptScheduleMutation(val input: InterruptScheduleInput) : Mutation<InterruptScheduleMutation.Data> {
    override fun adapter(): Adapter<Data> = InterruptScheduleMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "0aaf61b60431e873ec2dfe8452f4c50a845a40f8089451abde17d0f67e275f88"

    override fun name(): String = "InterruptSchedule"

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
    	.selections(InterruptScheduleMutationSelections.__root)
    	.build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InterruptScheduleMutation_VariablesAdapter.toJson(writer = writer, customScalarAdapters =
                customScalarAdapters, value = this)
    }

    data class Data(
        val interruptSchedule: InterruptSchedule?,
    ) : Mutation.Data

    /**
     * The code field is non-null in every error. onInterruptScheduleBoundsError is filled only
     * when __typename matches InterruptScheduleBoundsError, following the inline fragment in the
     * document.
     */
    data class Error(
        val __typename: String,
        val code: InterruptScheduleErrorCode,
        val onInterruptScheduleBoundsError: OnInterruptScheduleBoundsError?,
    )

    /**
     * Both fields are nullable and are selected together, so a reply may carry either one, both or
     * neither.
     */
    data class InterruptSchedule(
        val error: Error?,
        val schedule: Schedule?,
    )

    /**
     * Either bound may be null even when the bounds error type applies, because the schema leaves
     * both optional.
     */
    data class OnInterruptScheduleBoundsError(
        val minimum: Int?,
        val maximum: Int?,
    )

    /**
     * The document selects __typename with the spread so that the fragment adapter can decode
     * scheduleFragment, which includes the interruption window and the segment edges.
     */
    data class Schedule(
        val __typename: String,
        val scheduleFragment: ScheduleFragment,
    )

    companion object {
        /**
         * ScheduleFragment spreads ScheduleSegmentFragment, which spreads GameModelFragment, which
         * spreads TagModelFragment, so all four definitions must travel with the mutation. Game
         * tags are limited to 5 of type CONTENT, box art is requested at 285 by 380 and the cover
         * at 1600 by 240.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation InterruptSchedule(\$input: InterruptScheduleInput!) { interruptSchedule(input: \$input) { error { __typename code ... on InterruptScheduleBoundsError { minimum maximum } } schedule { __typename ...ScheduleFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ScheduleSegmentFragment on ScheduleSegment { id startAt categories { __typename ...GameModelFragment } endAt isCancelled title hasReminder repeatEndsAfterCount baseSegmentID }  fragment ScheduleFragment on Schedule { id interruption { startAt endAt } segmentList { edges { node { __typename ...ScheduleSegmentFragment } } } }"
    }
}
