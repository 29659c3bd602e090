/*
 * Describes what the lookup of a user's community goal contributions reads, as compiled selections
 * for Apollo's normalized cache. Data goes from the user selected by the id variable, through
 * channel, the self edge and communityPoints, to each contribution. Each contribution pairs a goal
 * id with the points contributed this stream. Child lists come before their parents because object
 * properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.CommunityPointsCommunityGoal
import tv.twitch.gql.type.CommunityPointsCommunityGoalContribution
import tv.twitch.gql.type.CommunityPointsProperties
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.User

object CommunityGoalUserContributionsQuerySelections {
    /**
     * Only the goal id is read, so a contribution links to a goal record by id without any of the
     * goal's other fields.
     */
    private val goal: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build()
    )

    /**
     * Both fields are non-null: every contribution has a goal and an integer point total, which
     * can be zero.
     */
    private val goalContributions: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "goal",
            type = CommunityPointsCommunityGoal.type.notNull()
        ).selections(
            selections = goal
        ).build(),
        CompiledField.Builder(
            name = "userPointsContributedThisStream",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * goalContributions is [CommunityPointsCommunityGoalContribution!]: the list may be null, but
     * its entries may not.
     */
    private val communityPoints: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "goalContributions",
            type = CommunityPointsCommunityGoalContribution.type.notNull().list()
        ).selections(
            selections = goalContributions
        ).build()
    )

    /**
     * communityPoints is nullable, so the self edge may have no contributions.
     */
    private val self: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "communityPoints",
            type = CommunityPointsProperties.type
        ).selections(
            selections = communityPoints
        ).build()
    )

    /**
     * The self edge is nullable, so the channel may return no viewer-specific data.
     */
    private val channel: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "self",
            type = ChannelSelfEdge.type
        ).selections(
            selections = self
        ).build()
    )

    private val user: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "channel",
            type = Channel.type
        ).selections(
            selections = channel
        ).build()
    )

    /**
     * The entry point takes the user ID from the id variable. Every level from user down to
     * communityPoints is nullable, so any of them can end the path early.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "user",
            type = User.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("id", CompiledVariable("id")).build()
            )
        ).selections(
            selections = user
        ).build()
    )
}
