/*
 * Lists content kinds, each with the lowercase string used for tracking. STORY maps to the plural
 * "stories".
 */
package tv.twitch.android.models

import androidx.annotation.Keep

@Keep
enum class ContentType(val trackingString: String) {
    LIVE("live"),
    CLIP("clip"),
    STORY("stories"),
    VOD("vod"),
    GAME("game"),
    HOSTING("hosting"),
    OFFLINE("offline"),
    BROWSE_VERTICAL_SELECTOR("vertical_selector"),
    TAG("tag"),
    SCHEDULE("schedule"),
    UNKNOWN("unknown")
}
