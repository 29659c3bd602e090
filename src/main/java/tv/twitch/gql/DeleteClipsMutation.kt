/*
 * Wraps one GraphQL mutation that deletes clips for the Apollo client. The client sends the
 * operation text or id, with the input written by serializeVariables, then decodes the reply
 * through adapter into Data, whose nested DeleteClips and Clip classes mirror the selected fields.
 * rootField describes the same selection for Apollo's field handling.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DeleteClipsMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteClipsMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteClipsMutationSelections
import tv.twitch.gql.type.DeleteClipsInput

data class DeleteClipsMutation(val input: DeleteClipsInput) : Mutation<DeleteClipsMutation.Data> {

    companion object {
        /**
         * The getter rebuilds the text on each read; ${'$'} yields a literal dollar sign, so the
         * GraphQL variable reference is not treated as a Kotlin string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation DeleteClipsMutation(${'$'}input: DeleteClipsInput!) { deleteClips(input: ${'$'}input) { clips { id slug } } }"
    }

    data class Data(val deleteClips: DeleteClips?) : Mutation.Data
    /**
     * List entries may be null, so readers must skip null clips before using an id or slug.
     */
    data class DeleteClips(val clips: List<Clip?>)
    data class Clip(val id: String, val slug: String)

    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = "b53ce7d6393217003e65bc9f7db6e46890004f558114f826b6dce7fde472c801"
    override fun name(): String = "DeleteClipsMutation"

    override fun adapter(): Adapter<Data> = DeleteClipsMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
            .selections(DeleteClipsMutationSelections.__root)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DeleteClipsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
