/*
 * Pairs a drawable resource id with a text resource for one instruction entry.
 */
package tv.twitch.android.shared.gueststar

import androidx.annotation.DrawableRes
import tv.twitch.android.core.strings.StringResource

data class InstructionItem(
    @DrawableRes val icon: Int,
    val text: StringResource
)
