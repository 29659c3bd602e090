/*
 * Describes a mutation that selects a global badge from one required input object.
 * serializeVariables writes that input through a generated variables adapter, and adapter() parses
 * the reply into Data, SelectGlobalBadge and User. The document, name and id are constants in the
 * companion object, so instances differ only in their input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SelectGlobalBadgeMutation_ResponseAdapter
import tv.twitch.gql.adapter.SelectGlobalBadgeMutation_VariablesAdapter
import tv.twitch.gql.selections.SelectGlobalBadgeMutationSelections
import tv.twitch.gql.type.SelectGlobalBadgeInput

data class SelectGlobalBadgeMutation(
    val input: SelectGlobalBadgeInput
) : Mutation<SelectGlobalBadgeMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = SelectGlobalBadgeMutation_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SelectGlobalBadgeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Places the selection tree under a root field named data, typed as the schema's Mutation
     * type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
            type = tv.twitch.gql.type.Mutation.type).
            selections(selections = SelectGlobalBadgeMutationSelections.__root).build()

    /**
     * selectGlobalBadge, isSuccessful and user are all nullable, so a missing result must be
     * handled apart from an isSuccessful of false.
     */
    data class Data(
        val selectGlobalBadge: SelectGlobalBadge?,
    ) : Mutation.Data

    data class SelectGlobalBadge(
        val isSuccessful: Boolean?,
        val user: User?,
    )

    data class User(
        val id: String,
    )

    companion object {
        /**
         * The input variable is declared non-null, so the whole SelectGlobalBadgeInput object is
         * always sent, and only the id of the affected user comes back.
         */
        val OPERATION_DOCUMENT: String = """mutation SelectGlobalBadgeMutation(${'$'}input: SelectGlobalBadgeInput!) { selectGlobalBadge(input: ${'$'}input) { isSuccessful user { id } } }"""

        const val OPERATION_ID: String = "2f858229ec703e8ac6fbe40e08236e23b74a5fdd1e4048d84cf70052d3357fd3"

        const val OPERATION_NAME: String = "SelectGlobalBadgeMutation"
    }
}
