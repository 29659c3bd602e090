/*
 * Defines a GraphQL query that sends an AdRequestContext and receives the ad context for it: a
 * decline decision and a token string. The context value is written as the `$context` variable by
 * GrandDadsQuery_VariablesAdapter, and the response is parsed by GrandDadsQuery_ResponseAdapter
 * into Data, then AdContext, then DeclineState. adContext is nullable, while its declineState and
 * radToken are required once it is present. The name differs from the class name: it matches the
 * operation name in the document.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GrandDadsQuery_ResponseAdapter
import tv.twitch.gql.adapter.GrandDadsQuery_VariablesAdapter
import tv.twitch.gql.selections.GrandDadsQuerySelections
import tv.twitch.gql.type.AdRequestContext

data class GrandDadsQuery(
    val context: AdRequestContext,
) : Query<GrandDadsQuery.Data> {
    override fun id(): String = "d64026e4c6244eb33abab16f536ff8fa13c37ff6541db49eb7f53153dd9ec245"

    /**
     * Matches the operation name `GrandDads` in OPERATION_DOCUMENT rather than the class name, so
     * the two strings must change together.
     */
    override fun name(): String = "GrandDads"

    override fun adapter(): Adapter<Data> = GrandDadsQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Hands this instance to the variables adapter, which serializes the context value for
        // `$context`.
        GrandDadsQuery_VariablesAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this
        )
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
    ).selections(GrandDadsQuerySelections.__root)
        .build()

    class Data(
        val adContext: AdContext?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Data &&
                adContext == other.adContext

        // A null adContext hashes to 0, consistent with equals treating two null contexts as
        // equal.
        override fun hashCode(): Int = adContext?.hashCode() ?: 0

        override fun toString(): String = "Data(adContext=$adContext)"
    }

    /**
     * Exists only when adContext is non-null; within it, declineState and radToken are never null.
     */
    class AdContext(
        val declineState: DeclineState,
        val radToken: String,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is AdContext &&
                declineState == other.declineState &&
                radToken == other.radToken

        override fun hashCode(): Int = 31 * declineState.hashCode() + radToken.hashCode()

        override fun toString(): String = "AdContext(declineState=$declineState, radToken=$radToken)"
    }

    /**
     * shouldDecline is always present, but reason may be null, and equals and hashCode both handle
     * that null.
     */
    class DeclineState(
        val shouldDecline: Boolean,
        val reason: String?,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is DeclineState &&
                shouldDecline == other.shouldDecline &&
                reason == other.reason

        /**
         * Boolean hashes are 1231 for true and 1237 for false on the JVM, so shouldDecline true
         * with a null reason gives 31 * 1231 + 0 = 38161.
         */
        override fun hashCode(): Int = 31 * shouldDecline.hashCode() + (reason?.hashCode() ?: 0)

        override fun toString(): String = "DeclineState(shouldDecline=$shouldDecline, reason=$reason)"
    }

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query GrandDads(\$context: AdRequestContext!) { adContext(context: \$context) { declineState { shouldDecline reason } radToken } }"
    }

}
