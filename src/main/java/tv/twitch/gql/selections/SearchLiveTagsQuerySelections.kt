/*
 * Describes the result of a live-tag search: searchLiveTags is called with three caller-supplied
 * variables, and each returned tag is read through the shared Tag model fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.TagModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Tag

object SearchLiveTagsQuerySelections {
    /**
     * __typename is requested so that the Tag fragment can be matched against each object's type.
     */
    private val __searchLiveTags: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("Tag", listOf("Tag"))
                        .selections(TagModelFragmentSelections.__root)
                        .build())

    /**
     * Tag.type.notNull().list() means the list itself may be null but no item in it may be.
     * categoryID, limit and userQuery are each bound to a variable of the same name.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("searchLiveTags", Tag.type.notNull().list())
                        .arguments(listOf(
                                CompiledArgument.Builder("categoryID", CompiledVariable("categoryID")).build(),CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),CompiledArgument.Builder("userQuery", CompiledVariable("userQuery")).build()
                        ))
                        .selections(__searchLiveTags)
                        .build()
        )
}
