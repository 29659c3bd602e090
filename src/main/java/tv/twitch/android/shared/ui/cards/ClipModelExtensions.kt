/*
 * Formats a clip's creation time string as a locale-aware month-and-day label, returning null when
 * the string is blank or fails to parse.
 */
package tv.twitch.android.shared.ui.cards

import android.annotation.SuppressLint
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.util.CoreDateUtil

@SuppressLint("SimpleDateFormat")
fun ClipAsset.getFormattedCreatedAtString(): String? {
    return if (createdAtString.isBlank()) {
        null
    } else try {
        // The "MMM dd" skeleton is adapted to the default locale's field order and separators.
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(
                Locale.getDefault(),
                "MMM dd"
            ), Locale.getDefault()
        ).format(
            CoreDateUtil().getStandardizeDateString(createdAtString)
        )
    } catch (exception: ParseException) {
        null
    }
}
