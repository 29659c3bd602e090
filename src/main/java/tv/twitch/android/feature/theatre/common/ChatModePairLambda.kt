/*
 * Pairs the landscape flag with the chat-visible flag, landscape first, so two booleans travel as
 * one value.
 */
package tv.twitch.android.feature.theatre.common

internal object ChatModePairLambda : Function2<Boolean, Boolean, Pair<Boolean, Boolean>> {
    override fun invoke(isLandscape: Boolean, isChatVisible: Boolean): Pair<Boolean, Boolean> {
        return isLandscape to isChatVisible
    }
}
