/*
 * Declares the fields the remove-reaction-by-content-key mutation reads back, which is only an
 * optional error code. __error is nested in __removeReactionByContentKey, which is nested in the
 * public __root. They are declared in that order because object properties initialize top to
 * bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ReactionByContentKeyError
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.RemoveReactionByContentKeyPayload

object RemoveReactionByContentKeyMutationSelections {
    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = ReactionByContentKeyErrorCode.type.notNull()
        ).build()
    )

    /**
     * error is nullable, while code inside it is non-null. An error object present without a code
     * does not fit the declared shape.
     */
    private val __removeReactionByContentKey = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "error",
            type = ReactionByContentKeyError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * The input argument is bound to the operation variable input when the selection is resolved.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "removeReactionByContentKey",
            type = RemoveReactionByContentKeyPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__removeReactionByContentKey)
            .build()
    )
}
