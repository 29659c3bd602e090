/*
 * Represents the GraphQL mutation that deletes one onsite notification and asks back only that
 * notification's id. The input goes out through serializeVariables, and the reply comes back
 * through adapter as Data. Data holds a nullable deleteNotification result, which in turn holds a
 * non-null Notification. rootField gives Apollo the same field tree.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DeleteOnsiteNotificationMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteOnsiteNotificationMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteOnsiteNotificationMutationSelections
import tv.twitch.gql.type.DeleteNotificationInput

data class DeleteOnsiteNotificationMutation(val input: DeleteNotificationInput) :
    Mutation<DeleteOnsiteNotificationMutation.Data> {

    companion object {
        /**
         * The mutation field is deleteNotification, even though the operation name is
         * DeleteOnsiteNotificationMutation; name() returns the operation name, not the field.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation DeleteOnsiteNotificationMutation(${'$'}input: DeleteNotificationInput!) { deleteNotification(input: ${'$'}input) { notification { id } } }"
    }

    data class Data(val deleteNotification: DeleteNotification?) : Mutation.Data
    /**
     * Because notification is non-null, any reply that contains deleteNotification must also carry
     * the notification and its id.
     */
    data class DeleteNotification(val notification: Notification)
    data class Notification(val id: String)

    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = "c77e3528ca2b8b82934b75e9f0022a73fc7aee624e83e0c3916743d36ab87f95"
    override fun name(): String = "DeleteOnsiteNotificationMutation"

    /**
     * obj() turns the Data adapter into one that reads and writes a whole JSON object for the
     * response.
     */
    override fun adapter(): Adapter<Data> = DeleteOnsiteNotificationMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
            .selections(DeleteOnsiteNotificationMutationSelections.__root)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DeleteOnsiteNotificationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
