/*
 * Describes the response shape of the updateUserEmailReusable mutation, with its input argument
 * bound to the variable input. The selections nest four levels deep, through user and
 * accountHealth, down to the non-null Boolean isEmailReusable. Each private list is the child set
 * of the field named in the list below it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UpdateUserEmailReusablePayload
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserAccountHealth

/**
 * The lists run from the innermost, accountHealth, out to __root, because each initializer reads a
 * list declared above it. user and accountHealth are both nullable, so a null at either level
 * leaves isEmailReusable absent, even though isEmailReusable is declared not null.
 */
public object UpdateEmailReusableMutationSelections {
    /**
     * isEmailReusable
     */
    private val accountHealth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "isEmailReusable",
        type = GraphQLBoolean.type.notNull()
    ).build()
    )

    /**
     * accountHealth
     */
    private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "accountHealth",
        type = UserAccountHealth.type
    ).selections(
        selections = accountHealth
    ).build()
    )

    /**
     * user
     */
    private val updateUserEmailReusable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "user",
        type = User.type
    ).selections(
        selections = user
    ).build()
    )

    /**
     * updateUserEmailReusable
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateUserEmailReusable",
        type = UpdateUserEmailReusablePayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateUserEmailReusable
    ).build()
    )
}
