/*
 * Declares the fields the remove-viewer-from-request-to-join-queue mutation reads back, which is
 * only an optional error code. The schema field is named removeViewerFromRTJQueue. Lists nest from
 * __error up to the public __root and are declared in that order, because object properties
 * initialize top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.RemoveViewerFromRTJQueueError
import tv.twitch.gql.type.RemoveViewerFromRTJQueueErrorCode
import tv.twitch.gql.type.RemoveViewerFromRTJQueuePayload

object RemoveViewerFromRequestToJoinQueueMutationSelections {
    /**
     * Here code has no notNull wrapper, so an error object may arrive with a null code.
     */
    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = RemoveViewerFromRTJQueueErrorCode.type
        ).build()
    )

    private val __removeViewerFromRTJQueue = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "error",
            type = RemoveViewerFromRTJQueueError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * The input argument is bound to the operation variable input when the selection is resolved.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "removeViewerFromRTJQueue",
            type = RemoveViewerFromRTJQueuePayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__removeViewerFromRTJQueue)
            .build()
    )
}
