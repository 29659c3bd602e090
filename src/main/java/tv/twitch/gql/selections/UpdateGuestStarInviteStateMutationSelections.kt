/*
 * Describes the response shape of the updateGuestStarInviteState mutation, with its input argument
 * bound to the variable input. Only a nullable error is selected, holding a non-null code, so the
 * response carries no other payload data.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.UpdateGuestStarInviteStateError
import tv.twitch.gql.type.UpdateGuestStarInviteStateErrorCode
import tv.twitch.gql.type.UpdateGuestStarInviteStatePayload

/**
 * error is declared before updateGuestStarInviteState, and that before __root, since each
 * initializer embeds the list above it. Any new payload field would go into the
 * updateGuestStarInviteState list, next to error.
 */
public object UpdateGuestStarInviteStateMutationSelections {
    /**
     * code
     */
    private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "code",
        type = UpdateGuestStarInviteStateErrorCode.type.notNull()
    ).build()
    )

    /**
     * error
     */
    private val updateGuestStarInviteState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "error",
        type = UpdateGuestStarInviteStateError.type
    ).selections(
        selections = error
    ).build()
    )

    /**
     * updateGuestStarInviteState
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateGuestStarInviteState",
        type = UpdateGuestStarInviteStatePayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateGuestStarInviteState
    ).build()
    )
}
