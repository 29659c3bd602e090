/*
 * Maps the GraphQL PermanentEmoteModifier onto the app's EmoteModifier. Five values map by
 * matching name, and any other value falls through to UNKNOWN instead of failing.
 */
package tv.twitch.android.shared.emotes.network

import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModifier
import tv.twitch.gql.type.PermanentEmoteModifier

class EmoteModelModifierParser @Inject constructor() {
    fun parseEmoteModifier(modifier: PermanentEmoteModifier) = when (modifier) {
        PermanentEmoteModifier.BLACK_WHITE -> EmoteModifier.BLACK_WHITE
        PermanentEmoteModifier.HORIZONTAL_FLIP -> EmoteModifier.HORIZONTAL_FLIP
        PermanentEmoteModifier.SUNGLASSES -> EmoteModifier.SUNGLASSES
        PermanentEmoteModifier.THINKING -> EmoteModifier.THINKING
        PermanentEmoteModifier.SQUISHED -> EmoteModifier.SQUISHED
        else -> EmoteModifier.UNKNOWN
    }
}
