/*
 * Describes the response shape of the updateClipViewCount mutation, with its input argument bound
 * to the variable input. __root nests a nullable clip, and under it a non-null Int viewCount.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.UpdateClipViewCountPayload

/**
 * The clip list is declared before updateClipViewCount and then __root, because each initializer
 * reads the list above it. If clip comes back null, no viewCount is present even though viewCount
 * is declared not null.
 */
public object UpdateClipViewCountMutationSelections {
    /**
     * viewCount
     */
    private val clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "viewCount",
        type = GraphQLInt.type.notNull()
    ).build()
    )

    /**
     * clip
     */
    private val updateClipViewCount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "clip",
        type = Clip.type
    ).selections(
        selections = clip
    ).build()
    )

    /**
     * updateClipViewCount
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateClipViewCount",
        type = UpdateClipViewCountPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateClipViewCount
    ).build()
    )
}
