/*
 * Describes what the global badge selection mutation reads back: a nullable success flag and the
 * id of the affected user, from selectGlobalBadge called with a single input variable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.SelectGlobalBadgePayload
import tv.twitch.gql.type.User

object SelectGlobalBadgeMutationSelections {
    private val __user: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build()
        )

    /**
     * isSuccessful may be null because it lacks notNull. user may be absent, but a returned user
     * always has an id.
     */
    private val __selectGlobalBadge: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("isSuccessful", GraphQLBoolean.type).build(),
                CompiledField.Builder(
                        name = "user",
                        type = User.type
                ).selections(__user).build()
        )

    /**
     * The mutation's only argument is input, bound to the variable of the same name, so every
     * parameter must be packed into that one object.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("selectGlobalBadge", SelectGlobalBadgePayload.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("input", CompiledVariable("input")).build()
                        ))
                        .selections(__selectGlobalBadge)
                        .build()
        )
}
