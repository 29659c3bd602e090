/*
 * Declares the fields the two-factor confirmation mutation reads back: an access token, or an
 * error with a code and message. Unlike a plain variable argument, the input object is assembled
 * here from three separate operation variables. Leaf lists come before the lists that nest them,
 * as object properties initialize in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RegisterTwoFactorConfirmationError
import tv.twitch.gql.type.RegisterTwoFactorConfirmationErrorCode
import tv.twitch.gql.type.RegisterTwoFactorConfirmationPayload

object RegisterTwoFactorConfirmationMutationSelections {
    /**
     * code and message are non-null, but only inside an error object that may itself be null.
     */
    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = RegisterTwoFactorConfirmationErrorCode.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * accessToken and error are both nullable, so the tree accepts a payload where either one is
     * missing.
     */
    private val __registerTwoFactorConfirmation = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "accessToken",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "error",
            type = RegisterTwoFactorConfirmationError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * input is an object literal whose keys are schema field names and whose values are variables.
     * Note that the key userID reads the variable userId, with different casing, while the other
     * two keys match their variable names exactly.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "registerTwoFactorConfirmation",
            type = RegisterTwoFactorConfirmationPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        name = "input",
                        value = mapOf(
                            "oneTimePassword" to CompiledVariable("oneTimePassword"),
                            "userID" to CompiledVariable("userId"),
                            "shouldSyncPhoneNumber" to CompiledVariable("shouldSyncPhoneNumber")
                        )
                    ).build()
                )
            )
            .selections(__registerTwoFactorConfirmation)
            .build()
    )
}
