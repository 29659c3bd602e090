/*
 * Formats a date as an abbreviated month and day, in the field order the default locale prefers,
 * for the price-increase notice text.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.priceIncreaseNoticeFormat(): String {
    // The "MMM dd" skeleton is reordered and punctuated to suit the locale.
    val simpleDateFormat =
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(
                Locale.getDefault(),
                "MMM dd"
            ),
            Locale.getDefault()
        )
    return simpleDateFormat.format(this)
}
