/*
 * Derives display dates for VOD models: getDate parses publishedAt, else createdAt, and
 * getRelativeDate formats that date relatively, falling back to createdAtMus read as seconds, then
 * an empty string.
 */
@file:JvmName("VodUtils")

package tv.twitch.android.shared.ui.cards

import android.content.Context
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.util.CoreDateUtil

fun VodModelBase.getDate(): Date? {
    // publishedAt wins whenever set; if it fails to parse, createdAt is not tried.
    val publishDate = publishedAt ?: createdAt
    return publishDate?.let { tryToParseDate(it) }
}

fun VodModelBase.getRelativeDate(context: Context): CharSequence? {
    var dateString: CharSequence? = getDate()?.let { DateUtil.getRelativeTimeDate(context, it) }
    if (dateString == null) {
        dateString = createdAtMus.let {
            if (it != null) {
                // The value is read as seconds, e.g. 1700000000 becomes 1700000000000 ms.
                DateUtil.getRelativeTimeDate(context, Date(TimeUnit.SECONDS.toMillis(it.toLong())))
            } else {
                ""
            }
        }
    }
    return dateString
}

private fun tryToParseDate(date: String): Date? =
    try {
        CoreDateUtil().getStandardizeDateString(date)
    } catch (parseException: ParseException) {
        null
    }
