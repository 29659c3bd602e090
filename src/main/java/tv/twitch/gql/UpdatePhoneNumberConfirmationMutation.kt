/*
 * Describes a GraphQL mutation that submits an UpdatePhoneNumberConfirmationInput and gets back an
 * access token or an error with a code and a message. The constructor property is written by the
 * variables adapter under the variable name that the document declares. The reply is parsed by the
 * Data adapter, following the selections in rootField.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdatePhoneNumberConfirmationMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdatePhoneNumberConfirmationMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdatePhoneNumberConfirmationMutationSelections
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationErrorCode
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationInput

data class UpdatePhoneNumberConfirmationMutation(
    val updatePhoneNumberConfirmationInput: UpdatePhoneNumberConfirmationInput,
) : Mutation<UpdatePhoneNumberConfirmationMutation.Data> {
    data class Data(
        val updatePhoneNumberConfirmation: UpdatePhoneNumberConfirmation?,
    ) : Mutation.Data

    /**
     * Both fields are nullable, and nothing here stops one reply from carrying both, so callers
     * should check error as well as accessToken.
     */
    data class UpdatePhoneNumberConfirmation(
        val accessToken: String?,
        val error: Error?,
    )

    /**
     * Unlike the heartbeat error, code and message are declared non-null here, so any Error object
     * built from a reply holds both.
     */
    data class Error(
        val code: UpdatePhoneNumberConfirmationErrorCode,
        val message: String,
    )

    override fun adapter(): Adapter<Data> = UpdatePhoneNumberConfirmationMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "3cfe7e2fe768f2f846799ef2e7c98d3967fcd3861dc81489ae0b15551097384d"

    override fun name(): String = "UpdatePhoneNumberConfirmationMutation"

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type).selections(UpdatePhoneNumberConfirmationMutationSelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdatePhoneNumberConfirmationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdatePhoneNumberConfirmationMutation(${'$'}updatePhoneNumberConfirmationInput: UpdatePhoneNumberConfirmationInput!) { updatePhoneNumberConfirmation(input: ${'$'}updatePhoneNumberConfirmationInput) { accessToken error { code message } } }"
    }
}
