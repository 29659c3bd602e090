/*
 * Describes the selection tree Apollo uses to read the updateChatSettings mutation response. The
 * public __root selects updateChatSettings and binds its input argument to the operation variable
 * input. Under it sits chatSettings, whose selections are __typename plus a fragment that brings
 * in every field of ChatModerationSettingsFragmentSelections.__root. Each level is a list built
 * once, when the object initializes.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChatModerationSettingsFragmentSelections
import tv.twitch.gql.type.ChatSettings
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateChatSettingsPayload

/**
 * Initializers run in declaration order, so each child list is declared above the parent that
 * embeds it. The fragment's fields apply only when the returned __typename is ChatSettings, and
 * chatSettings itself may be null.
 */
public object UpdateChatModerationSettingsMutationSelections {
    /**
     * __typename
     */
    private val chatSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "ChatSettings",
        possibleTypes = listOf("ChatSettings")
    ).selections(
        selections = ChatModerationSettingsFragmentSelections.__root
    ).build()
    )

    /**
     * chatSettings
     */
    private val updateChatSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "chatSettings",
        type = ChatSettings.type
    ).selections(
        selections = chatSettings
    ).build()
    )

    /**
     * updateChatSettings
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateChatSettings",
        type = UpdateChatSettingsPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateChatSettings
    ).build()
    )
}
