/*
 * Declares the fields the regenerate-verification-code mutation reads back, which is only the
 * status of the resulting verification request. Lists nest from the leaf (__request) up to the
 * public __root and are declared in that order, because object properties initialize top to
 * bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.RegenerateVerificationCodePayload
import tv.twitch.gql.type.VerificationRequest
import tv.twitch.gql.type.VerificationStatus

object RegenerateVerificationCodeMutationSelections {
    private val __request = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "status",
            type = VerificationStatus.type.notNull()
        ).build()
    )

    /**
     * request is nullable, so a payload without a request is valid. status is non-null only when a
     * request is present.
     */
    private val __regenerateVerificationCode = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "request",
            type = VerificationRequest.type
        )
            .selections(__request)
            .build()
    )

    /**
     * The mutation takes one argument, input, bound to the operation variable of the same name at
     * resolution time.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "regenerateVerificationCode",
            type = RegenerateVerificationCodePayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__regenerateVerificationCode)
            .build()
    )
}
