/*
 * Describes what the cheer mutation reads back: sendCheer takes one input variable, and the only
 * data requested is the code of an optional validation error.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.SendCheerPayload
import tv.twitch.gql.type.SendCheerValidationError
import tv.twitch.gql.type.SendCheerValidationErrorCode

object SendCheerMutationSelections {
    /**
     * Unlike the payload field around it, code is notNull, so whenever validationError is present
     * it must carry a code.
     */
    private val __validationError: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "code",
                        type = SendCheerValidationErrorCode.type.notNull()
                ).build()
        )

    /**
     * validationError is nullable, and no other payload fields are selected, so its presence or
     * absence is all that this shape reports.
     */
    private val __sendCheer: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "validationError",
                        type = SendCheerValidationError.type
                ).selections(__validationError).build()
        )

    /**
     * input is the sole argument and is taken from the variable of the same name.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("sendCheer", SendCheerPayload.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("input", CompiledVariable("input")).build()
                        ))
                        .selections(__sendCheer)
                        .build()
        )
}
