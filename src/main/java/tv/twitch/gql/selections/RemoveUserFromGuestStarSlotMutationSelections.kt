/*
 * Declares the fields the remove-user-from-guest-star-slot mutation reads back, which is only an
 * optional error code. The leaf __error sits inside __removeUserFromGuestStarSlot, which sits
 * inside the public __root. They are declared in that order because object properties initialize
 * in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotError
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotErrorCode
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotPayload

object RemoveUserFromGuestStarSlotMutationSelections {
    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = RemoveUserFromGuestStarSlotErrorCode.type.notNull()
        ).build()
    )

    /**
     * error is nullable, and its code is non-null whenever an error object is present.
     */
    private val __removeUserFromGuestStarSlot = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "error",
            type = RemoveUserFromGuestStarSlotError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * The input argument is bound to the operation variable input at resolution time, so nothing
     * about the request contents is fixed here.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "removeUserFromGuestStarSlot",
            type = RemoveUserFromGuestStarSlotPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__removeUserFromGuestStarSlot)
            .build()
    )
}
