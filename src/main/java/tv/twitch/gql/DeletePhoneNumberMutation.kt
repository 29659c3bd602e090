/*
 * Removes a phone number by running the general updateUser mutation with an UpdateUserInput,
 * selecting only an error code in return. serializeVariables writes that input, and adapter reads
 * the reply into Data, then UpdateUser, then an optional Error. Callers must build an input that
 * removes the number, because nothing in this class restricts which user fields the input changes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DeletePhoneNumberMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeletePhoneNumberMutation_VariablesAdapter
import tv.twitch.gql.selections.DeletePhoneNumberMutationSelections
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserInput

data class DeletePhoneNumberMutation(val input: UpdateUserInput) : Mutation<DeletePhoneNumberMutation.Data> {

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation DeletePhoneNumberMutation(${'$'}input: UpdateUserInput!) { updateUser(input: ${'$'}input) { error { code } } }"
    }

    data class Data(val updateUser: UpdateUser?) : Mutation.Data

    /**
     * The code is non-null, so whenever an error object is present it always names an
     * UpdateUserErrorCode value.
     */
    data class Error(val code: UpdateUserErrorCode)

    /**
     * Result of updating a user's account.
     */
    data class UpdateUser(val error: Error?)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "05b5c528383d596232787b22d68bb08764514a8bba5653016f8e6e5afb41e771"

    override fun name(): String = "DeletePhoneNumberMutation"

    override fun adapter(): Adapter<Data> = DeletePhoneNumberMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
            .selections(DeletePhoneNumberMutationSelections.__root)
            .build()
    }

    /**
     * Writes the input variable as JSON through the variables adapter, which receives
     * customScalarAdapters to encode any custom scalars inside the input.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DeletePhoneNumberMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
