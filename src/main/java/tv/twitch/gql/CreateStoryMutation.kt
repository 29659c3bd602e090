/*
 * Defines the CreateStory GraphQL mutation as an Apollo operation that carries one
 * CreateStoryInput and reports its text, name and id to the client. Sending goes through
 * serializeVariables, which writes the input as the variables, and the reply is parsed by the
 * response adapter from adapter() into Data. Data holds an optional CreateStory with a success
 * flag, story id and error code. Every class compares and hashes by value, so two mutations built
 * from equal inputs are interchangeable as map keys or cache lookups.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateStoryMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateStoryMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateStoryMutationSelections
import tv.twitch.gql.type.CreateStoryErrorCode
import tv.twitch.gql.type.CreateStoryInput

class CreateStoryMutation(
    val input: CreateStoryInput,
) : Mutation<CreateStoryMutation.Data> {
    override fun id(): String = "6bda7934494344bacfd0be5be65b7756c000db22a3967fe664e615b9c4df9797"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "CreateStory"

    /**
     * Delegates to the variables adapter and passes customScalarAdapters along, so any custom
     * scalar inside the input is encoded with the client's registered adapters.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateStoryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads a JSON object; the rootField selections describe
     * that same shape by field.
     */
    override fun adapter(): Adapter<Data> = CreateStoryMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
        .selections(CreateStoryMutationSelections.__root)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateStoryMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "CreateStoryMutation(input=$input)"

    /**
     * All three fields are nullable, so a reply may carry an error with no id or an id with no
     * success flag, and callers have to check each one separately.
     */
    class CreateStory(
        val isSuccessful: Boolean?,
        val id: String?,
        val error: CreateStoryErrorCode?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateStory) return false

            if (isSuccessful != other.isSuccessful) return false
            if (id != other.id) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Folds the fields in declaration order with multiplier 31, using 0 for null; with only
         * isSuccessful = true (hash 1231 on the JVM), the result is 1231 * 31 * 31 = 1182991.
         */
        override fun hashCode(): Int {
            var result = isSuccessful?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CreateStory(isSuccessful=$isSuccessful, id=$id, error=$error)"
    }

    class Data(
        val createStory: CreateStory?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (createStory != other.createStory) return false

            return true
        }

        /**
         * createStory may be null; Kotlin's Any?.hashCode() extension then returns 0 instead of
         * throwing.
         */
        override fun hashCode(): Int = createStory.hashCode()

        override fun toString(): String = "Data(createStory=$createStory)"
    }

    companion object {
        /**
         * This is a getter, so the string is rebuilt on every read; $${"input"} is a literal
         * dollar sign followed by a template that inserts input, which yields the GraphQL variable
         * $input.
         */
        val OPERATION_DOCUMENT: String get() =
            "mutation CreateStory($${"input"}: CreateStoryInput!) { createStory(input: $${"input"}) { isSuccessful id error } }"
    }
}
