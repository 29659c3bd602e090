/*
 * Describes a GraphQL mutation that sends an UpdateChannelHomePreferencesInput and reads back the
 * channel's hero preset after the update. The Data classes mirror the nested selection
 * updateChannelHomePreferences, channel, home, preferences, heroPreset one to one, and the
 * response adapter fills them in that shape. Apollo writes the input through the variables adapter
 * and parses the reply with the Data adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateHeroPresetMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateHeroPresetMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateHeroPresetMutationSelections
import tv.twitch.gql.type.HeroPreset
import tv.twitch.gql.type.UpdateChannelHomePreferencesInput

data class UpdateHeroPresetMutation(
    val input: UpdateChannelHomePreferencesInput,
) : Mutation<UpdateHeroPresetMutation.Data> {
    data class Data(
        val updateChannelHomePreferences: UpdateChannelHomePreferences?,
    ) : Mutation.Data

    data class UpdateChannelHomePreferences(
        val channel: Channel?,
    )

    data class Channel(
        val home: Home?,
    )

    data class Home(
        val preferences: Preferences?,
    )

    /**
     * heroPreset is the only non-null field, but every level above it is nullable, so reaching it
     * needs a null check at each step.
     */
    data class Preferences(
        val heroPreset: HeroPreset,
    )

    override fun adapter(): Adapter<Data> = UpdateHeroPresetMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "6d6996c62be2f4850a164274597a9d47a0ff48ad44e9e00c4494c4e2ab64a07a"

    /**
     * The returned name matches the operation name inside the document, not the class name.
     */
    override fun name(): String = "UpdateHeroPreset"

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type).selections(UpdateHeroPresetMutationSelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateHeroPresetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateHeroPreset(${'$'}input: UpdateChannelHomePreferencesInput!) { updateChannelHomePreferences(input: ${'$'}input) { channel { home { preferences { heroPreset } } } } }"
    }
}
