/*
 * Describes a GraphQL query with no variables that fetches the current user's id and whether the
 * emote animations setting callout has been dismissed. Apollo sends the document or its fixed id,
 * writes no variables, and parses the reply into Data through adapter(). Because the query holds
 * no state, every instance equals every other and all of them share one hash code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AnimatedEmotesSettingCalloutQuery_ResponseAdapter
import tv.twitch.gql.selections.AnimatedEmotesSettingCalloutQuerySelections

class AnimatedEmotesSettingCalloutQuery : Query<AnimatedEmotesSettingCalloutQuery.Data> {
    override fun adapter(): Adapter<AnimatedEmotesSettingCalloutQuery.Data> =
        AnimatedEmotesSettingCalloutQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun equals(other: Any?): Boolean = other is AnimatedEmotesSettingCalloutQuery && true

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = "0476cbe9d433d3e75c603bd4d9bd5c08a64535e823c0b592ba00f7d9f1075029"

    override fun name(): String = "AnimatedEmotesSettingCalloutQuery"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type,
    )
        .selections(AnimatedEmotesSettingCalloutQuerySelections.__root)
        .build()

    /**
     * Left empty because the operation declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class Data(
        val currentUser: CurrentUser?,
    ) : Query.Data

    /**
     * id is non-null while chatUISettings may be null, so a user who is present can still lack the
     * dismissed flag.
     */
    data class CurrentUser(
        val id: String,
        val chatUISettings: ChatUISettings?,
    )

    data class ChatUISettings(
        val isEmoteAnimationsSettingCalloutDismissed: Boolean?,
    )

    companion object {
        val OPERATION_DOCUMENT: String = "query AnimatedEmotesSettingCalloutQuery { currentUser { id chatUISettings { isEmoteAnimationsSettingCalloutDismissed } } }"
    }
}
