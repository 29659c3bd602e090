/*
 * Describes the GraphQL mutation that deletes a device token by pairing its operation text and id
 * with two adapters. serializeVariables writes the input as the variables object, and adapter
 * reads the reply into Data. In that reply, deleteDeviceToken may be null, but when it is present
 * it carries a non-null deviceToken string.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DeleteDeviceTokenMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteDeviceTokenMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteDeviceTokenMutationSelections
import tv.twitch.gql.type.DeleteDeviceTokenInput

data class DeleteDeviceTokenMutation(
    val input: DeleteDeviceTokenInput,
) : Mutation<DeleteDeviceTokenMutation.Data> {

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation DeleteDeviceToken(${'$'}input: DeleteDeviceTokenInput!) { deleteDeviceToken(input: ${'$'}input) { deviceToken } }"
    }

    data class Data(val deleteDeviceToken: DeleteDeviceToken?) : Mutation.Data
    data class DeleteDeviceToken(val deviceToken: String)

    override fun document(): String = OPERATION_DOCUMENT
    /**
     * Apollo can send this identifier in place of the document text, so it belongs to the exact
     * operation text above.
     */
    override fun id(): String = "f7396194ee063e5ec2233c20b73095dcc95849f9af3161a6e6861227e45f7423"
    override fun name(): String = "DeleteDeviceToken"

    override fun adapter(): Adapter<Data> = DeleteDeviceTokenMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The root is named data and typed as the schema's Mutation type, which matches the
        // top-level object of a GraphQL response; the selections list the fields beneath it.
        return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
            .selections(DeleteDeviceTokenMutationSelections.__root)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DeleteDeviceTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
