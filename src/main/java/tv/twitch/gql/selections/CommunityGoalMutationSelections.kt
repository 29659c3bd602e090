/*
 * Describes what the community points goal contribution mutation reads back: only an optional
 * error and, if there is one, its non-null code. The input variable is passed whole as the
 * mutation's single argument. Because object properties initialize in order, the error list is
 * declared before the payload list that uses it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalError
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalErrorCode
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalPayload

object CommunityGoalMutationSelections {
    /**
     * code cannot be null, but it is present only when the error object is returned.
     */
    private val error: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code",
            type = ContributeCommunityPointsCommunityGoalErrorCode.type.notNull()
        ).build()
    )

    private val contributeCommunityPointsCommunityGoal: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "error",
            type = ContributeCommunityPointsCommunityGoalError.type
        ).selections(
            selections = error
        ).build()
    )

    /**
     * Both the payload and its error are nullable, so a response without an error object carries
     * nothing further here.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "contributeCommunityPointsCommunityGoal",
            type = ContributeCommunityPointsCommunityGoalPayload.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("input", CompiledVariable("input")).build()
            )
        ).selections(
            selections = contributeCommunityPointsCommunityGoal
        ).build()
    )
}
