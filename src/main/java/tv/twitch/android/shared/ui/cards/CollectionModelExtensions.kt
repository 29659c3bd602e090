/*
 * Converts a collection's optional updatedAt string into epoch milliseconds, yielding 0 when
 * absent or unparseable.
 */
package tv.twitch.android.shared.ui.cards

import java.text.ParseException
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.util.CoreDateUtil

fun CollectionModel.updatedAtTimestampMs(): Long =
    updatedAt?.let {try { CoreDateUtil().getStandardizeDateString(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time } catch (e: ParseException) { e.printStackTrace(); 0L } } ?: 0L
