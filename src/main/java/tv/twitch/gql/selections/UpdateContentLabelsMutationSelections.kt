/*
 * Describes two mutation root fields sent in one operation. setContentClassificationLabels takes
 * the variable contentLabelsInput and selects a nullable error with a non-null code and message.
 * updateBroadcastSettings takes the variable broadcastInput and selects __typename plus the
 * UpdateBroadcastSettingsFragmentSelections fields, on the condition that the payload type is
 * UpdateBroadcastSettingsPayload. Because GraphQL runs mutation root fields in series, the labels
 * are set before the broadcast settings update.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.UpdateBroadcastSettingsFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetContentClassificationLabelsError
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode
import tv.twitch.gql.type.SetContentClassificationLabelsPayload
import tv.twitch.gql.type.UpdateBroadcastSettingsPayload

/**
 * The order of the two fields inside __root sets the order in which the server runs them, so
 * swapping them changes which update happens first. The three private lists sit above __root,
 * since initializers run in declaration order. Each root field has its own input variable, so the
 * caller must supply both contentLabelsInput and broadcastInput.
 */
public object UpdateContentLabelsMutationSelections {
    /**
     * code
     */
    private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "code",
        type = SetContentClassificationLabelsErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "message",
        type = GraphQLString.type.notNull()
    ).build()
    )

    /**
     * error
     */
    private val setContentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "error",
        type = SetContentClassificationLabelsError.type
    ).selections(
        selections = error
    ).build()
    )

    /**
     * __typename
     */
    private val updateBroadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "UpdateBroadcastSettingsPayload",
        possibleTypes = listOf("UpdateBroadcastSettingsPayload")
    ).selections(
        selections = UpdateBroadcastSettingsFragmentSelections.__root
    ).build()
    )

    /**
     * setContentClassificationLabels
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "setContentClassificationLabels",
        type = SetContentClassificationLabelsPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("contentLabelsInput")
            ).build()
        )
    ).selections(
        selections = setContentClassificationLabels
    ).build(),
    CompiledField.Builder(
        name = "updateBroadcastSettings",
        type = UpdateBroadcastSettingsPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("broadcastInput")
            ).build()
        )
    ).selections(
        selections = updateBroadcastSettings
    ).build()
    )
}
