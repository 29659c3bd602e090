/*
 * Describes the response shape of the updatePhoneNumberConfirmation mutation. Its input argument
 * is bound to the variable updatePhoneNumberConfirmationInput rather than input, so callers must
 * use that variable name. The payload selects a nullable String, accessToken, and a nullable error
 * whose code and message are both non-null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationError
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationErrorCode
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationPayload

/**
 * The error list is declared first because updatePhoneNumberConfirmation embeds it, and __root
 * embeds that in turn, following declaration order. accessToken and error are selected side by
 * side, so the response shape allows either one, both, or neither to be present.
 */
public object UpdatePhoneNumberConfirmationMutationSelections {
    /**
     * code
     */
    private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "code",
        type = UpdatePhoneNumberConfirmationErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "message",
        type = GraphQLString.type.notNull()
    ).build()
    )

    /**
     * accessToken
     */
    private val updatePhoneNumberConfirmation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "accessToken",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "error",
        type = UpdatePhoneNumberConfirmationError.type
    ).selections(
        selections = error
    ).build()
    )

    /**
     * updatePhoneNumberConfirmation
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updatePhoneNumberConfirmation",
        type = UpdatePhoneNumberConfirmationPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("updatePhoneNumberConfirmationInput")
            ).build()
        )
    ).selections(
        selections = updatePhoneNumberConfirmation
    ).build()
    )
}
