/*
 * Lists the fields the commerce notice lookup reads for one user, as nested compiled selections
 * that Apollo walks for the normalized cache. The path runs from the user, selected by the userId
 * variable, through commerceNotices to each notice's key/value data. Child lists are declared
 * before their parents because object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.CommerceNotice
import tv.twitch.gql.type.CommerceNoticeData
import tv.twitch.gql.type.CommerceNoticeType
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object CommerceNoticesQuerySelections {
    private val data: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "key",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.type.notNull().list().notNull()
        ).build()
    )

    /**
     * data is a nullable list of non-null entries, [CommerceNoticeData!], so a notice may have no
     * data list at all, but a list that is present has no null items.
     */
    private val commerceNotices: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "type",
            type = CommerceNoticeType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "data",
            type = CommerceNoticeData.type.notNull().list()
        ).selections(
            selections = data
        ).build()
    )

    /**
     * The platform argument is the fixed literal "android" rather than a variable, so every
     * request and cache key uses that same value.
     */
    private val user: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "commerceNotices",
            type = CommerceNotice.type.notNull().list()
        ).arguments(
            listOf(
                CompiledArgument.Builder("platform", "android").build()
            )
        ).selections(
            selections = commerceNotices
        ).build()
    )

    /**
     * The entry point takes the user ID from the userId variable; the user is nullable, so an
     * unknown ID yields null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "user",
            type = User.type
        ).arguments(
            listOf(
                CompiledArgument.Builder("id", CompiledVariable("userId")).build()
            )
        ).selections(
            selections = user
        ).build()
    )
}
