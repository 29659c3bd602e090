/*
 * Describes the response shape of the updateChannelHomePreferences mutation, with its input
 * argument bound to the variable input. The selections nest five levels deep: the payload, then
 * channel, home and preferences, down to the non-null heroPreset. Each private list holds the
 * child set of the field named in the list declared after it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelHome
import tv.twitch.gql.type.ChannelHomePreferences
import tv.twitch.gql.type.HeroPreset
import tv.twitch.gql.type.UpdateChannelHomePreferencesPayload

/**
 * The lists run innermost first, from preferences out to __root, because each initializer reads
 * one above it. channel, home and preferences are all nullable, so heroPreset appears only when
 * all three come back non-null.
 */
public object UpdateHeroPresetMutationSelections {
    /**
     * heroPreset
     */
    private val preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "heroPreset",
        type = HeroPreset.type.notNull()
    ).build()
    )

    /**
     * preferences
     */
    private val home: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "preferences",
        type = ChannelHomePreferences.type
    ).selections(
        selections = preferences
    ).build()
    )

    /**
     * home
     */
    private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "home",
        type = ChannelHome.type
    ).selections(
        selections = home
    ).build()
    )

    /**
     * channel
     */
    private val updateChannelHomePreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "channel",
        type = Channel.type
    ).selections(
        selections = channel
    ).build()
    )

    /**
     * updateChannelHomePreferences
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateChannelHomePreferences",
        type = UpdateChannelHomePreferencesPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ).build()
        )
    ).selections(
        selections = updateChannelHomePreferences
    ).build()
    )
}
