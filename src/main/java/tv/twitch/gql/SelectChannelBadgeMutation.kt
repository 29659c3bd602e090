/*
 * Describes a mutation that selects a channel badge from one required input object.
 * serializeVariables writes that input through a generated variables adapter, and adapter() parses
 * the reply into Data, SelectChannelBadge and User. The document, name and id are constants in the
 * companion object, so instances differ only in their input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SelectChannelBadgeMutation_ResponseAdapter
import tv.twitch.gql.adapter.SelectChannelBadgeMutation_VariablesAdapter
import tv.twitch.gql.selections.SelectChannelBadgeMutationSelections
import tv.twitch.gql.type.SelectChannelBadgeInput

data class SelectChannelBadgeMutation(
    val input: SelectChannelBadgeInput
) : Mutation<SelectChannelBadgeMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = SelectChannelBadgeMutation_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SelectChannelBadgeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Places the selection tree under a root field named data, typed as the schema's Mutation
     * type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
            type = tv.twitch.gql.type.Mutation.type).
            selections(selections = SelectChannelBadgeMutationSelections.__root).build()

    /**
     * selectChannelBadge, isSuccessful and user are all nullable, so a missing result must be
     * handled apart from an isSuccessful of false.
     */
    data class Data(
        val selectChannelBadge: SelectChannelBadge?,
    ) : Mutation.Data

    data class SelectChannelBadge(
        val isSuccessful: Boolean?,
        val user: User?,
    )

    data class User(
        val id: String,
    )

    companion object {
        /**
         * The input variable is declared non-null, so the whole SelectChannelBadgeInput object is
         * always sent, and only the id of the affected user comes back.
         */
        val OPERATION_DOCUMENT: String = """mutation SelectChannelBadgeMutation(${'$'}input: SelectChannelBadgeInput!) { selectChannelBadge(input: ${'$'}input) { isSuccessful user { id } } }"""

        const val OPERATION_ID: String = "ea8c3782cf78180d01eb4ddca61026c8dfc2f30ec1950f0799632270c9b29e6a"

        const val OPERATION_NAME: String = "SelectChannelBadgeMutation"
    }
}
