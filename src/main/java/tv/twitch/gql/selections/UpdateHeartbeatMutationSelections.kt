/*
 * Describes the response shape of the updateRTJHeartbeat mutation, with its input argument bound
 * to the variable input. The payload selects a nullable Int, heartbeatIntervalMilliseconds, and a
 * nullable error whose code is also nullable. Unlike the codes in the other files here, this code
 * is not marked notNull.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.UpdateRTJHeartbeatError
import tv.twitch.gql.type.UpdateRTJHeartbeatErrorCode
import tv.twitch.gql.type.UpdateRTJHeartbeatPayload

/**
 * The error list must come before updateRTJHeartbeat, which embeds it, because initializers run in
 * declaration order. Every field in this tree is nullable, so a response where both the interval
 * and the error are null still matches the shape.
 */
public object UpdateHeartbeatMutationSelections {
    /**
     * code
     */
    private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "code",
        type = UpdateRTJHeartbeatErrorCode.type
    ).build()
    )

    /**
     * heartbeatIntervalMilliseconds
     */
    private val updateRTJHeartbeat: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "heartbeatIntervalMilliseconds",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "error",
        type = UpdateRTJHeartbeatError.type
    ).selections(
        selections = error
    ).build()
    )

    /**
     * updateRTJHeartbeat
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateRTJHeartbeat",
        type = UpdateRTJHeartbeatPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateRTJHeartbeat
    ).build()
    )
}
