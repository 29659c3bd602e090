/*
 * Describes what the channel badge selection mutation reads back: selectChannelBadge takes one
 * input variable and returns whether it succeeded, together with the affected user's id.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.SelectChannelBadgePayload
import tv.twitch.gql.type.User

object SelectChannelBadgeMutationSelections {
    private val __user: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build()
        )

    /**
     * isSuccessful has no notNull, so a response may leave it null. user is also nullable, but
     * when it is present its id is required.
     */
    private val __selectChannelBadge: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("isSuccessful", GraphQLBoolean.type).build(),
                CompiledField.Builder(
                        name = "user",
                        type = User.type
                ).selections(__user).build()
        )

    /**
     * The whole input object comes from the variable input, so all mutation parameters travel
     * inside that one value.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("selectChannelBadge", SelectChannelBadgePayload.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("input", CompiledVariable("input")).build()
                        ))
                        .selections(__selectChannelBadge)
                        .build()
        )
}
