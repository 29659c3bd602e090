/*
 * Describes the response shape for a live-stream lookup by freeform tags as a nested tree of
 * CompiledSelection lists. The root field streams takes one fixed and one variable-fed option,
 * narrows to StreamConnection through an inline fragment, then walks edges to each node and keeps
 * only its id. Each private list is used by the list declared after it, and the initializers run
 * top to bottom, so children must stay above their parents.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.StreamConnection
import tv.twitch.gql.type.StreamEdge

object SearchLiveFreeformTagsQuerySelections {
    private val __node: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build()
        )

    private val __edges: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "node",
                        type = Stream.type
                ).selections(__node).build()
        )

    /**
     * edges is a nullable list whose items may also be null, because list() is applied to the
     * plain StreamEdge type without notNull().
     */
    private val __onStreamConnection: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "edges",
                        type = StreamEdge.type.list()
                ).selections(__edges).build()
        )

    /**
     * __typename is selected beside the StreamConnection fragment so that the concrete type in the
     * response decides whether the fragment applies.
     */
    private val __streams: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("StreamConnection", listOf("StreamConnection"))
                        .selections(__onStreamConnection)
                        .build())

    /**
     * first is the literal 1, so at most one stream is asked for. freeformTags comes from the
     * query variable of that name, while includeRestricted is always the one-element list
     * SUB_ONLY_LIVE.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("streams", StreamConnection.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("first", 1).build(),CompiledArgument.Builder("options", mapOf("freeformTags" to CompiledVariable("freeformTags"),"includeRestricted" to listOf("SUB_ONLY_LIVE"))).build()
                        ))
                        .selections(__streams)
                        .build()
        )
}
