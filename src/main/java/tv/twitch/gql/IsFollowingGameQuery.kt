/*
 * Asks the GraphQL server whether there is a follow record under a game looked up by name, and
 * returns its timestamp. Apollo writes the name variable through serializeVariables and sends the
 * operation as document() or id(). rootField() describes the expected selection tree. adapter()
 * parses the response into the nested Data, Game, Self and Follow classes. Each level but the last
 * is nullable, so a missing game, self branch or follow appears as null at that level.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.IsFollowingGameQuery_ResponseAdapter
import tv.twitch.gql.adapter.IsFollowingGameQuery_VariablesAdapter
import tv.twitch.gql.selections.IsFollowingGameQuerySelections

data class IsFollowingGameQuery(
    val name: String
) : Query<IsFollowingGameQuery.Data> {
    companion object {
        /**
         * The dollar signs are escaped so that Kotlin leaves $name as a GraphQL variable and does
         * not interpolate it.
         */
        val OPERATION_DOCUMENT: String =
        "query IsFollowingGameQuery(\$name: String!) { game(name: \$name) { self { follow { followedAt } } } }"

    }

    override fun name(): String = "IsFollowingGameQuery"

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Apollo can send this fixed hash in place of the document for persisted queries, so it must
     * change whenever the document text changes.
     */
    override fun id(): String = "8fe9b9e32308c2c381f154ec475b687c3903ddd44d0e3ab648e45b9059397996"

    override fun adapter(): Adapter<Data> = IsFollowingGameQuery_ResponseAdapter.Data.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = IsFollowingGameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Query.type
        ).selections(IsFollowingGameQuerySelections.__root)
        .build()

    data class Data(
        val game: Game?
    ) : Query.Data

    data class Game(
        val self: Self?
    )

    data class Self(
        val follow: Follow?
    )

    /**
     * followedAt is non-null, so "not following" shows up as Follow being null, never as an empty
     * timestamp.
     */
    data class Follow(
        val followedAt: String
    )
}
