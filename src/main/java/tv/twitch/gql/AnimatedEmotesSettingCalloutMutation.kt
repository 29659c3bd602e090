/*
 * Describes one GraphQL mutation that calls setEmoteAnimationsSettingCalloutDismissed with a
 * single input object and reads back the resulting dismissed flag. Apollo writes the input through
 * serializeVariables, sends the document text or its fixed id, and parses the reply into Data with
 * the adapter from adapter(). The flag arrives nested and nullable, so a caller checks Data, then
 * SetEmoteAnimationsSettingCalloutDismissed, then the Boolean itself.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AnimatedEmotesSettingCalloutMutation_ResponseAdapter
import tv.twitch.gql.adapter.AnimatedEmotesSettingCalloutMutation_VariablesAdapter
import tv.twitch.gql.selections.AnimatedEmotesSettingCalloutMutationSelections
import tv.twitch.gql.type.SetEmoteAnimationsSettingCalloutDismissedInput

class AnimatedEmotesSettingCalloutMutation(
    val input: SetEmoteAnimationsSettingCalloutDismissedInput,
) : Mutation<AnimatedEmotesSettingCalloutMutation.Data> {
    override fun adapter(): Adapter<AnimatedEmotesSettingCalloutMutation.Data> =
        AnimatedEmotesSettingCalloutMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Equality and hashCode both depend only on input, so mutations built from equal inputs
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is AnimatedEmotesSettingCalloutMutation && 
        input == other.input

    override fun hashCode(): Int = input.hashCode()

    override fun id(): String = "e95957507fbba7aaed6e4130ea5282d9d1d0924c384a51acc80c4a0dd6b68721"

    override fun name(): String = "AnimatedEmotesSettingCalloutMutation"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type,
    )
        .selections(AnimatedEmotesSettingCalloutMutationSelections.__root)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
        AnimatedEmotesSettingCalloutMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun toString(): String = "AnimatedEmotesSettingCalloutMutation(input=$input)"

    data class Data(
        val setEmoteAnimationsSettingCalloutDismissed: SetEmoteAnimationsSettingCalloutDismissed?,
    ) : Mutation.Data

    /**
     * Being a Boolean?, the flag has three states, and null does not mean the same as false.
     */
    data class SetEmoteAnimationsSettingCalloutDismissed(
        val isEmoteAnimationsSettingCalloutDismissed: Boolean?,
    )

    companion object {
        /**
         * The input variable is declared with the non-null type
         * SetEmoteAnimationsSettingCalloutDismissedInput!, so a GraphQL server rejects a request
         * that lacks it; ${'$'} keeps Kotlin from templating $input.
         */
        val OPERATION_DOCUMENT: String = "mutation AnimatedEmotesSettingCalloutMutation(${'$'}input: SetEmoteAnimationsSettingCalloutDismissedInput!) { setEmoteAnimationsSettingCalloutDismissed(input: ${'$'}input) { isEmoteAnimationsSettingCalloutDismissed } }"
    }
}
