/*
 * Describes the response shape Apollo reads for the updateClip mutation, whose input argument
 * comes from the variable input. Under updateClip, the query asks for a non-null clip with its
 * non-null title and for a nullable error with its nullable message. The nested private lists feed
 * the public __root from the inside out.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateClipError
import tv.twitch.gql.type.UpdateClipPayload

/**
 * Each child list sits above its parent because initializers run in declaration order. Both clip
 * and error are selected side by side, so a response can carry a clip and an error at the same
 * time, and a null error is a valid shape.
 */
public object UpdateClipMutationSelections {
    /**
     * title
     */
    private val clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
    ).build()
    )

    /**
     * message
     */
    private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "message",
        type = GraphQLString.type
    ).build()
    )

    /**
     * clip
     */
    private val updateClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "clip",
        type = Clip.type.notNull()
    ).selections(
        selections = clip
    ).build(),
    CompiledField.Builder(
        name = "error",
        type = UpdateClipError.type
    ).selections(
        selections = error
    ).build()
    )

    /**
     * updateClip
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateClip",
        type = UpdateClipPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateClip
    ).build()
    )
}
