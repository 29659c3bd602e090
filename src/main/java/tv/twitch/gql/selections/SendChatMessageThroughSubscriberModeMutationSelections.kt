/*
 * Describes what the subscriber-mode chat send mutation reads back: only an optional error
 * carrying an optional code of type SendCopoMessageErrorCode.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.SendChatMessageThroughSubscriberModePayload
import tv.twitch.gql.type.SendCopoMessageError
import tv.twitch.gql.type.SendCopoMessageErrorCode

object SendChatMessageThroughSubscriberModeMutationSelections {
    /**
     * code lacks notNull, so an error object may come back with its code null.
     */
    private val __error: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("code", SendCopoMessageErrorCode.type).build()
        )

    /**
     * error is the only field selected from the payload, so nothing else from the payload reaches
     * the caller.
     */
    private val __sendChatMessageThroughSubscriberMode: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "error",
                        type = SendCopoMessageError.type
                ).selections(__error).build()
        )

    /**
     * All mutation parameters are passed in the single input variable.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("sendChatMessageThroughSubscriberMode", SendChatMessageThroughSubscriberModePayload.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("input", CompiledVariable("input")).build()
                        ))
                        .selections(__sendChatMessageThroughSubscriberMode)
                        .build()
        )
}
