/*
 * Describes one GraphQL mutation that sends an UpdateRTJHeartbeatInput and reads back a heartbeat
 * interval in milliseconds or an error code. Apollo calls serializeVariables to write the input
 * through the variables adapter, then sends the document text or its id. It parses the reply with
 * the Data adapter, guided by the selections in rootField. Every field in the reply is nullable,
 * so callers must handle a missing result, interval or code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateHeartbeatMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateHeartbeatMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateHeartbeatMutationSelections
import tv.twitch.gql.type.UpdateRTJHeartbeatErrorCode
import tv.twitch.gql.type.UpdateRTJHeartbeatInput

data class UpdateHeartbeatMutation(
    val input: UpdateRTJHeartbeatInput,
) : Mutation<UpdateHeartbeatMutation.Data> {
    data class Data(
        val updateRTJHeartbeat: UpdateRTJHeartbeat?,
    ) : Mutation.Data

    /**
     * The interval and the error are separate nullable fields, so one reply can carry either, both
     * or neither.
     */
    data class UpdateRTJHeartbeat(
        val heartbeatIntervalMilliseconds: Int?,
        val error: Error?,
    )

    data class Error(
        val code: UpdateRTJHeartbeatErrorCode?,
    )

    override fun adapter(): Adapter<Data> = UpdateHeartbeatMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "59b5c7c80d2da7831e70242858b79907221fc6e608d8d2e6ecf542916f571cda"

    override fun name(): String = "UpdateHeartbeatMutation"

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type).selections(UpdateHeartbeatMutationSelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateHeartbeatMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    companion object {
        // ${'$'} yields a literal dollar sign, so the text holds the GraphQL variable $input
        // rather than a Kotlin template.
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateHeartbeatMutation(${'$'}input: UpdateRTJHeartbeatInput!) { updateRTJHeartbeat(input: ${'$'}input) { heartbeatIntervalMilliseconds error { code } } }"
    }
}
