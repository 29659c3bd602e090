/*
 * Describes the result of the search-suggestion query as a tree of CompiledSelection lists rooted
 * at searchSuggestions. Each suggestion edge carries a node with its id, its text, a highlighted
 * character range and a polymorphic content field. The __typename decides whether content resolves
 * to channel or category details through inline fragments, and those details in turn pull in the
 * shared channel, game and stream shapes. A tracking block with two ids sits beside the edges. The
 * lists are declared from the leaves upward, because every initializer reads lists declared above
 * it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SearchSuggestion
import tv.twitch.gql.type.SearchSuggestionConnection
import tv.twitch.gql.type.SearchSuggestionContent
import tv.twitch.gql.type.SearchSuggestionEdge
import tv.twitch.gql.type.SearchSuggestionHighlight
import tv.twitch.gql.type.SearchSuggestionTracking
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

object SearchSuggestionsQuerySelections {
    /**
     * Only the id of the user's stream is requested. Because stream is nullable, a user with no
     * stream comes back with null here.
     */
    private val __stream: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build()
        )

    /**
     * The stream field sits beside the User fragment rather than inside it, so it is requested
     * here whatever the shared fragment itself selects.
     */
    private val __user: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("User", listOf("User"))
                        .selections(ChannelModelFragmentSelections.__root)
                        .build(),
                CompiledField.Builder(
                        name = "stream",
                        type = Stream.type
                ).selections(__stream).build()
        )

    /**
     * Applies only when content's __typename is SearchSuggestionChannel. user is nullable, so a
     * channel suggestion can arrive with an id but no user.
     */
    private val __onSearchSuggestionChannel: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build(),
                CompiledField.Builder(
                        name = "user",
                        type = User.type
                ).selections(__user).build()
        )

    private val __game: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("Game", listOf("Game"))
                        .selections(GameModelFragmentSelections.__root)
                        .build())

    /**
     * Applies only when content's __typename is SearchSuggestionCategory. boxArtURL is always
     * asked for at a fixed 285 by 380 size, a 3:4 width-to-height ratio, so changing the art size
     * means changing these literals.
     */
    private val __onSearchSuggestionCategory: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build(),
                CompiledField.Builder(
                        name = "boxArtURL",
                        type = GraphQLString.type.notNull()
                ).arguments(
                        listOf(
                                CompiledArgument.Builder("height",380).build(),
                                CompiledArgument.Builder("width",285).build(),
                        )
                ).build(),
                CompiledField.Builder(
                        name = "game",
                        type = Game.type
                ).selections(__game).build()
        )

    /**
     * __typename picks which of the two inline fragments applies. For any other concrete type,
     * only __typename comes back and no channel or category fields are filled.
     */
    private val __content: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("SearchSuggestionChannel", listOf("SearchSuggestionChannel"))
                        .selections(__onSearchSuggestionChannel)
                        .build(),
                CompiledFragment.Builder("SearchSuggestionCategory", listOf("SearchSuggestionCategory"))
                        .selections(__onSearchSuggestionCategory)
                        .build())

    /**
     * start and end are both required integers that bound the highlighted span.
     */
    private val __matchingCharacters: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "start",
                        type = GraphQLInt.type.notNull()
                ).build(),
                CompiledField.Builder(
                        name = "end",
                        type = GraphQLInt.type.notNull()
                ).build()
        )

    /**
     * content and matchingCharacters are nullable, while id and text are required, so a node
     * always has text even when no content or highlight is returned.
     */
    private val __node: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "content",
                        type = SearchSuggestionContent.type
                ).selections(__content).build(),
                CompiledField.Builder(
                        name = "matchingCharacters",
                        type = SearchSuggestionHighlight.type
                ).selections(__matchingCharacters).build(),
                CompiledField.Builder(
                        name = "id",
                        type = GraphQLID.type.notNull()
                ).build(),
                CompiledField.Builder("text", GraphQLString.type.notNull()).build()
        )

    private val __edges: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "node",
                        type = SearchSuggestion.type.notNull()
                ).selections(__node).build()
        )

    private val __tracking: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "modelTrackingID",
                        type = GraphQLID.type.notNull()
                ).build(),
                CompiledField.Builder(
                        name = "responseID",
                        type = GraphQLID.type.notNull()
                ).build()
        )

    /**
     * edges is a nullable list of required SearchSuggestionEdge items. tracking is optional, but
     * when it is present both of its ids are required.
     */
    private val __searchSuggestions: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "edges",
                        type = SearchSuggestionEdge.type.notNull().list()
                ).selections(__edges).build(),
                CompiledField.Builder(
                        name = "tracking",
                        type = SearchSuggestionTracking.type
                ).selections(__tracking).build()
        )

    /**
     * The requestID argument is fed from the variable requestId, whose casing differs from the
     * argument's, so callers must key it as requestId. queryFragment keeps the same name.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("searchSuggestions", SearchSuggestionConnection.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("queryFragment", CompiledVariable("queryFragment")).build(),CompiledArgument.Builder("requestID", CompiledVariable("requestId")).build()
                        ))
                        .selections(__searchSuggestions)
                        .build()
        )
}
