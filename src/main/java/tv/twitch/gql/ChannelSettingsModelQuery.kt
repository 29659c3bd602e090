/*
 * Defines one Apollo GraphQL query that looks up a user by channel id and reads its maximum ad
 * break length. The query text comes from OPERATION_DOCUMENT, channelId is written as its only
 * variable, and the response is read through the response adapter into nested Data, User and
 * AdProperties objects.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ChannelSettingsModelQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelSettingsModelQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelSettingsModelQuerySelections
import com.apollographql.apollo3.api.obj

class ChannelSettingsModelQuery(val channelId: String) : Query<ChannelSettingsModelQuery.Data> {
    override fun adapter(): Adapter<Data> = ChannelSettingsModelQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Equality compares only channelId, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelSettingsModelQuery) return false

        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        return channelId.hashCode()
    }

    override fun id(): String = "a4bd8d380fd5b94014d1d8b6f16e78c1045e0c8eba18810ecc27b80674930e56"

    override fun name(): String = "ChannelSettingsModelQuery"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
    ).selections(
        selections = ChannelSettingsModelQuerySelections.__root
    ).build()

    /**
     * Writes channelId as the $channelId variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChannelSettingsModelQuery_VariablesAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this
        )
    }

    override fun toString() = "ChannelSettingsModelQuery(channelId=$channelId)"

    /**
     * Every level is nullable, so callers must null-check user, adProperties and maxAdBreakLength
     * in turn.
     */
    data class Data(val user: User?) : Query.Data

    data class User(val adProperties: AdProperties?)

    data class AdProperties(val maxAdBreakLength: Int?)

    companion object {
        /**
         * The getter rebuilds the string on each access; ${'$'} emits a literal dollar sign, so
         * the text reads $channelId.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ChannelSettingsModelQuery(${'$'}channelId: ID!) { user(id: ${'$'}channelId, lookupType: ALL) { adProperties { maxAdBreakLength } } }"
    }
}
