/*
 * Checks with the server whether a login is free to use as a username. Apollo writes the login
 * through the variables adapter and identifies the operation by its document or its id. It then
 * maps the single boolean field of the response into Data. No nested types are needed because the
 * selection is one scalar.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.IsUsernameAvailableQuery_ResponseAdapter
import tv.twitch.gql.adapter.IsUsernameAvailableQuery_VariablesAdapter
import tv.twitch.gql.selections.IsUsernameAvailableQuerySelections

data class IsUsernameAvailableQuery(
    val login: String
) : Query<IsUsernameAvailableQuery.Data> {
    companion object {
        /**
         * The property login is sent as $login but passed to the server argument named username,
         * so renaming either side means editing this string.
         */
        val OPERATION_DOCUMENT: String =
        "query IsUsernameAvailableQuery(\$login: String!) { isUsernameAvailable(username: \$login) }"

    }

    override fun name(): String = "IsUsernameAvailableQuery"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "f806bed23e464d6c769587774c5590ec51efb0f213841b0540e3bf0b68142248"

    override fun adapter(): Adapter<Data> = IsUsernameAvailableQuery_ResponseAdapter.Data.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = IsUsernameAvailableQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Query.type
        ).selections(IsUsernameAvailableQuerySelections.__root)
        .build()

    /**
     * The value is nullable, so null is a third state apart from true and false, and callers
     * should handle it on its own.
     */
    data class Data(
        val isUsernameAvailable: Boolean?
    ) : Query.Data
}
