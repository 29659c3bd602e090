/*
 * Defines the CreateUnbanRequest GraphQL mutation, which sends one CreateUnbanRequestInput and
 * reads back an optional result. Variables go out through the variables adapter, and the reply
 * comes back through the response adapter into Data. Inside Data, CreateUnbanRequest holds two
 * nullable branches: UnbanRequest, whose id is required, and Error, whose code is required. Either
 * branch can be absent. All classes use value equality and hashing, so replies with equal fields
 * compare equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateUnbanRequestMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateUnbanRequestMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateUnbanRequestMutationSelections
import tv.twitch.gql.type.CreateUnbanRequestErrorCode
import tv.twitch.gql.type.CreateUnbanRequestInput

class CreateUnbanRequestMutation(
    val input: CreateUnbanRequestInput,
) : Mutation<CreateUnbanRequestMutation.Data> {
    override fun id(): String = "eb7f631fa738a2cf4cfa6380c223abd6f52b4449acfb442e8fdc9670618821ef"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "CreateUnbanRequest"

    /**
     * The customScalarAdapters passed here decide how any custom scalar types in the input are
     * written to JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateUnbanRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CreateUnbanRequestMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
        .selections(CreateUnbanRequestMutationSelections.__root)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateUnbanRequestMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "CreateUnbanRequestMutation(input=$input)"

    /**
     * Data is the top of the parsed reply, and createUnbanRequest is null when the server returns
     * no result object at all.
     */
    class Data(
        val createUnbanRequest: CreateUnbanRequest?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (createUnbanRequest != other.createUnbanRequest) return false

            return true
        }

        /**
         * Kotlin's Any?.hashCode() extension returns 0 when createUnbanRequest is null, so an
         * empty reply hashes without throwing.
         */
        override fun hashCode(): Int = createUnbanRequest.hashCode()

        override fun toString(): String = "Data(createUnbanRequest=$createUnbanRequest)"
    }

    /**
     * unbanRequest and error are independent and nullable, so a reply can hold one, both or
     * neither; the code does not enforce that exactly one is set.
     */
    class CreateUnbanRequest(
        val unbanRequest: UnbanRequest?,
        val error: Error?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateUnbanRequest) return false

            if (unbanRequest != other.unbanRequest) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Uses 0 for a null field and multiplier 31; for example, a null unbanRequest with a
         * non-null error gives just error.hashCode(), while the reverse gives 31 times
         * unbanRequest's hash.
         */
        override fun hashCode(): Int {
            var result = unbanRequest?.hashCode() ?: 0
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CreateUnbanRequest(unbanRequest=$unbanRequest, error=$error)"
    }

    /**
     * Unlike its holder, id is non-null, so once an UnbanRequest exists it always carries an
     * identifier.
     */
    class UnbanRequest(
        val id: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnbanRequest) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "UnbanRequest(id=$id)"
    }

    /**
     * code is non-null, so an Error present in the reply always names a
     * CreateUnbanRequestErrorCode value.
     */
    class Error(
        val code: CreateUnbanRequestErrorCode,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int = code.hashCode()

        override fun toString(): String = "Error(code=$code)"
    }

    companion object {
        /**
         * Recomputed on each access; $${"input"} expands to $input, which is the one variable the
         * operation declares as non-null CreateUnbanRequestInput.
         */
        val OPERATION_DOCUMENT: String get() =
            "mutation CreateUnbanRequest($${"input"}: CreateUnbanRequestInput!) { createUnbanRequest(input: $${"input"}) { unbanRequest { id } error { code } } }"
    }
}
