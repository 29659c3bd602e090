/*
 * Supplies the current time from the library's epochMillis helper.
 */
package tv.twitch.chat.library.internal

import tv.twitch.chat.library.util.epochMillis

class DateTimeProviderImpl : DateTimeProvider {
    override fun currentTimeMillis(): Long {
        return epochMillis()
    }
}
