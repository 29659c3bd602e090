/*
 * Describes the fields the community goal lookup reads, as compiled selections that Apollo walks
 * for the normalized cache. The path goes from the user selected by the id variable, through
 * channel and communityPointsSettings, to the goals list. Each goal's fields come from
 * CommunityGoalItemFragmentSelections. Since object properties initialize in order, each child
 * list is declared above the parent that refers to it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.CommunityGoalItemFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.CommunityPointsChannelSettings
import tv.twitch.gql.type.CommunityPointsCommunityGoal
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object CommunityGoalQuerySelections {
    /**
     * __typename is selected with each goal so its type can be matched against the fragment's type
     * condition; the fragment's fields apply only to CommunityPointsCommunityGoal objects.
     */
    private val goals: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "CommunityPointsCommunityGoal",
            possibleTypes = listOf("CommunityPointsCommunityGoal"),
        ).selections(
            CommunityGoalItemFragmentSelections.__root
        ).build()
    )

    /**
     * goals is [CommunityPointsCommunityGoal!]: the list may be null, but every goal in it is
     * non-null.
     */
    private val communityPointsSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "goals",
            type = CommunityPointsCommunityGoal.type.notNull().list()
        ).selections(
            selections = goals
        ).build()
    )

    /**
     * communityPointsSettings is nullable, so a channel may return no goals at all.
     */
    private val channel: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "communityPointsSettings",
            type = CommunityPointsChannelSettings.type
        ).selections(
            selections = communityPointsSettings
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
     * The entry point takes the user ID from the id variable. A null user, channel or settings
     * object stops the path before goals.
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
