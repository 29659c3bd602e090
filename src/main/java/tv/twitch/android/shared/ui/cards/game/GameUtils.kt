/*
 * Formats a game's viewer count as a plural-aware string, picking the plural form from the raw
 * count and inserting its abbreviated form.
 */
package tv.twitch.android.shared.ui.cards.game

import android.content.Context
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.GameModel
import tv.twitch.android.util.NumberFormatUtil

fun GameModel.getFormattedViewerCount(context: Context): String {
    return context.resources.getQuantityString(
            R.plurals.num_viewers,
            viewersCount,
            NumberFormatUtil.api24PlusLocalizedAbbreviation(viewersCount))
}
