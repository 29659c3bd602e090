/*
 * Defines a GraphQL mutation that starts a raid, with channelId as the raid's source.
 * serializeVariables hands the whole instance to GoRaidMutation_VariablesAdapter, which writes the
 * `$channelId` variable, and the response is parsed by GoRaidMutation_ResponseAdapter into Data,
 * then GoRaid, then Raid. Both goRaid and raid are nullable, so callers reach the raid id only
 * through two null checks. As a data class, two mutations are equal exactly when their channelId
 * values are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GoRaidMutation_ResponseAdapter
import tv.twitch.gql.adapter.GoRaidMutation_VariablesAdapter
import tv.twitch.gql.selections.GoRaidMutationSelections

/**
 * Starts a raid from the given channel.
 *
 * @param channelId channel ID passed as the raid's 'sourceID'.
 */
data class GoRaidMutation(
    val channelId: String,
) : Mutation<GoRaidMutation.Data> {
    override fun id(): String = "54268306ec0b1e37d0cad4079ed4a0a057f3ff1dbc901580b6e09fa0fb8709c1"

    override fun name(): String = "GoRaidMutation"

    override fun adapter(): Adapter<Data> = GoRaidMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes this instance as the value, so the adapter reads channelId from it when writing
        // the variables object.
        GoRaidMutation_VariablesAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this
        )
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    ).selections(GoRaidMutationSelections.__root)
        .build()

    /**
     * goRaid may be null, and a null result still produces a Data rather than a failure.
     */
    class Data(
        val goRaid: GoRaid?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Data &&
                goRaid == other.goRaid

        // A null goRaid hashes to 0, so equal Data objects with no result share the same hash.
        override fun hashCode(): Int = goRaid?.hashCode() ?: 0

        override fun toString(): String = "Data(goRaid=$goRaid)"
    }

    /**
     * raid is nullable, so a non-null GoRaid can still come without a raid.
     */
    class GoRaid(
        val raid: Raid?,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is GoRaid &&
                raid == other.raid

        override fun hashCode(): Int = raid?.hashCode() ?: 0

        override fun toString(): String = "GoRaid(raid=$raid)"
    }

    class Raid(
        val id: String,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Raid &&
                id == other.id

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "Raid(id=$id)"
    }

    companion object {
        /**
         * The non-null ID variable `$channelId` is passed inline as the `sourceID` of the goRaid
         * input, and only the id of the resulting raid is selected.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation GoRaidMutation(\$channelId: ID!) { goRaid(input: { sourceID: \$channelId } ) { raid { id } } }"
    }

}
