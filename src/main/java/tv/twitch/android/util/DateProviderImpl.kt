/*
 * Gives the current date by building a new Date on each call.
 */
package tv.twitch.android.util

import java.util.Date
import javax.inject.Inject

class DateProviderImpl @Inject constructor() : DateProvider {
    override fun getDate(): Date = Date()
}
