/*
 * Asks the server to join a guest star session described by a JoinGuestStarSessionInput and reads
 * back only an error code. This is a Mutation, unlike the queries above, so rootField() is typed
 * against the Mutation root and Data implements Mutation.Data. The result nests
 * JoinGuestStarSession and Error. Success can only be inferred from the absence of an error,
 * because no other payload field is selected.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.JoinGuestStarSessionMutation_ResponseAdapter
import tv.twitch.gql.adapter.JoinGuestStarSessionMutation_VariablesAdapter
import tv.twitch.gql.selections.JoinGuestStarSessionMutationSelections
import tv.twitch.gql.type.JoinGuestStarSessionErrorCode
import tv.twitch.gql.type.JoinGuestStarSessionInput

/**
 * The whole request travels as one non-null input variable, so new request fields belong in
 * JoinGuestStarSessionInput, not in the document string.
 */
data class JoinGuestStarSessionMutation(
    val input: JoinGuestStarSessionInput
) : Mutation<JoinGuestStarSessionMutation.Data> {
    companion object {
        val OPERATION_DOCUMENT: String =
        "mutation JoinGuestStarSessionMutation(\$input: JoinGuestStarSessionInput!) { joinGuestStarSession(input: \$input) { error { code } } }"

    }

    override fun name(): String = "JoinGuestStarSessionMutation"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "b985ea66a75c646b4f2693dbad3a7e93e25eaa7a5608c21b5f100d4b85b0906b"

    override fun adapter(): Adapter<Data> = JoinGuestStarSessionMutation_ResponseAdapter.Data.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = JoinGuestStarSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Mutation.type
        ).selections(JoinGuestStarSessionMutationSelections.__root)
        .build()

    /**
     * There are two nullable layers. A null joinGuestStarSession means no result came back, while
     * a result with a null error is the success case.
     */
    data class Data(
        val joinGuestStarSession: JoinGuestStarSession?
    ) : Mutation.Data

    data class JoinGuestStarSession(
        val error: Error?
    )

    /**
     * Once an error object is present, its code is non-null and is always one of the
     * JoinGuestStarSessionErrorCode values.
     */
    data class Error(
        val code: JoinGuestStarSessionErrorCode
    )
}
