/*
 * Declares the fields the remove-autohost-channels mutation reads back: the user's remaining
 * autohost channels, each read through a shared fragment. The path runs from __root through the
 * payload, then user, then autohostChannels, then nodes, then the fragment. Each list is declared
 * before the one that nests it, because object properties initialize in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.AutohostChannelFragmentSelections
import tv.twitch.gql.type.AutohostChannelConnection
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RemoveAutohostChannelsPayload
import tv.twitch.gql.type.User

object RemoveAutohostChannelsMutationSelections {
    /**
     * __typename is selected alongside the fragment so the concrete type of each node is known.
     * The fragment's fields apply only when that type is User, which is the sole entry in
     * possibleTypes. The fragment's own field list is reused from
     * AutohostChannelFragmentSelections.__root instead of being repeated here.
     */
    private val __nodes = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "User",
            possibleTypes = listOf(
                "User"
            )
        )
            .selections(AutohostChannelFragmentSelections.__root)
            .build()
    )

    /**
     * nodes is a nullable list of non-null users. The list may be absent, but an entry in it may
     * not be null.
     */
    private val __autohostChannels = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "nodes",
            type = User.type.notNull().list()
        )
            .selections(__nodes)
            .build()
    )

    private val __user = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "autohostChannels",
            type = AutohostChannelConnection.type
        )
            .selections(__autohostChannels)
            .build()
    )

    /**
     * user and autohostChannels are both nullable, so a null at either level ends the path before
     * nodes.
     */
    private val __removeAutohostChannels = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "user",
            type = User.type
        )
            .selections(__user)
            .build()
    )

    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "removeAutohostChannels",
            type = RemoveAutohostChannelsPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__removeAutohostChannels)
            .build()
    )
}
