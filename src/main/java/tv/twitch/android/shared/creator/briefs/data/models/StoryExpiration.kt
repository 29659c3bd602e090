package tv.twitch.android.shared.creator.briefs.data.models

import java.util.concurrent.TimeUnit

/**
 * Durations are in seconds, e.g. TwelveHours is 43200. defaultOption is a var, so setting it
 * changes the shared singleton.
 */
sealed class StoryExpiration(open val expirationInSeconds: Long, open var defaultOption: Boolean) {
    data object OneHour : StoryExpiration(TimeUnit.HOURS.toSeconds(1), false)
    data object TwelveHours : StoryExpiration(TimeUnit.HOURS.toSeconds(12), false)
    data object TwentyFourHours : StoryExpiration(TimeUnit.HOURS.toSeconds(24), false)
    data object FortyEightHours : StoryExpiration(TimeUnit.HOURS.toSeconds(48), false)
}
