/*
 * Declares the fields the two-factor registration mutation reads back, which is only an optional
 * error with its code and message. __error is nested into __registerTwoFactor, which is nested
 * into the public __root. They are declared in that order because object properties initialize top
 * to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RegisterTwoFactorError
import tv.twitch.gql.type.RegisterTwoFactorErrorCode
import tv.twitch.gql.type.RegisterTwoFactorPayload

object RegisterTwoFactorMutationSelections {
    /**
     * Both code and message are non-null, but they exist only when the enclosing error is
     * non-null.
     */
    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = RegisterTwoFactorErrorCode.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = GraphQLString.type.notNull()
        ).build()
    )

    private val __registerTwoFactor = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "error",
            type = RegisterTwoFactorError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * The input object is built from two variables. phoneNumber maps to a variable of the same
     * name, while the key userID maps to the variable userId.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "registerTwoFactor",
            type = RegisterTwoFactorPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        name = "input",
                        value = mapOf(
                            "phoneNumber" to CompiledVariable("phoneNumber"),
                            "userID" to CompiledVariable("userId")
                        )
                    ).build()
                )
            )
            .selections(__registerTwoFactor)
            .build()
    )
}
