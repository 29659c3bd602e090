/*
 * Describes one GraphQL mutation that calls voteInPollByChoiceIndex with a single input object and
 * reads back only an optional error code. Apollo writes the input through serializeVariables,
 * sends the document text or its fixed id, and parses the reply into Data with the adapter from
 * adapter(). Each level of the result is nullable, so a caller reaches the code by going through
 * Data, then VoteInPollByChoiceIndex, then Error.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AndroidPollsMutation_ResponseAdapter
import tv.twitch.gql.adapter.AndroidPollsMutation_VariablesAdapter
import tv.twitch.gql.selections.AndroidPollsMutationSelections
import tv.twitch.gql.type.VoteInPollByChoiceIndexInput
import tv.twitch.gql.type.VoteInPollErrorCode

class AndroidPollsMutation(
    val input: VoteInPollByChoiceIndexInput,
) : Mutation<AndroidPollsMutation.Data> {
    override fun adapter(): Adapter<AndroidPollsMutation.Data> =
        AndroidPollsMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Equality and hashCode both depend only on input, so two mutations built from equal inputs
     * are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean = other is AndroidPollsMutation && 
        input == other.input

    override fun hashCode(): Int = input.hashCode()

    override fun id(): String = "cbc655f2cc03534937ad59a1fa128c5dc9bf6b09a2627d5a5dd68367c8fc632d"

    override fun name(): String = "AndroidPollsMutation"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type,
    )
        .selections(AndroidPollsMutationSelections.__root)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
        AndroidPollsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun toString(): String = "AndroidPollsMutation(input=$input)"

    data class Data(
        val voteInPollByChoiceIndex: VoteInPollByChoiceIndex?,
    ) : Mutation.Data

    data class VoteInPollByChoiceIndex(
        val error: Error?,
    )

    data class Error(
        val code: VoteInPollErrorCode,
    )

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, which keeps $input out of Kotlin string templating
         * so the server receives the variable reference as written.
         */
        val OPERATION_DOCUMENT: String = "mutation AndroidPollsMutation(${'$'}input: VoteInPollByChoiceIndexInput!) { voteInPollByChoiceIndex(input: ${'$'}input) { error { code } } }"
    }
}
