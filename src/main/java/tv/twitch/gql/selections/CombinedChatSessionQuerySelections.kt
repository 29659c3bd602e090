/*
 * Describes, as a tree of compiled selections, which fields the shared chat session lookup reads,
 * so that Apollo can walk the tree when it normalizes a response and when it reads cached records.
 * Each private list is the child selection set of one field and is attached to its parent through
 * selections(), leading up to __root. Object properties initialize from top to bottom, so every
 * child list sits above the parent that uses it; if one moved below its parent, the parent would
 * capture a null list. The variables channelId and avatarSize are looked up in the operation's
 * variables by name.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SharedChatParticipant
import tv.twitch.gql.type.SharedChatParticipantStatus
import tv.twitch.gql.type.SharedChatSession
import tv.twitch.gql.type.SharedChatSessionStatus
import tv.twitch.gql.type.User

object CombinedChatSessionQuerySelections {
    private val host: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build()
    )

    /**
     * The owner's fields. profileImageURL is nullable and its width argument comes from
     * avatarSize, so widths of 70 and 300 are stored as two separate cache fields rather than one.
     */
    private val owner: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "login",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "displayName",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "profileImageURL",
            type = GraphQLString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("width", CompiledVariable("avatarSize")).build()
            )
        ).build()
    )

    private val channel: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "owner",
            type = User.type
        ).selections(
            selections = owner
        ).build()
    )

    /**
     * Each participant has a non-null status, but its channel may be null, so a participant can
     * arrive with no channel or owner data.
     */
    private val participants: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "channel",
            type = Channel.type
        ).selections(
            selections = channel
        ).build(),
        CompiledField.Builder(
            name = "status",
            type = SharedChatParticipantStatus.type.notNull()
        ).build(),
    )

    /**
     * The participants type is built from the inside out: notNull() marks each element, list()
     * wraps that, and the last notNull() marks the list, which gives [SharedChatParticipant!]!.
     */
    private val sharedChatSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "host",
            type = Channel.type
        ).selections(
            selections = host
        ).build(),
        CompiledField.Builder(
            name = "status",
            type = SharedChatSessionStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "participants",
            type = SharedChatParticipant.type.notNull().list().notNull()
        ).selections(
            selections = participants
        ).build(),
    )

    /**
     * sharedChatSession itself is nullable, so a channel without a session resolves to null rather
     * than an error.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "sharedChatSession",
            type = SharedChatSession.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("channelID", CompiledVariable("channelId")).build()
            )
        ).selections(
            selections = sharedChatSession
        ).build()
    )
}
