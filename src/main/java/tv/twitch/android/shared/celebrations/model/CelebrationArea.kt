/*
 * Lists the screen regions a celebration can target; @Keep preserves these constant names.
 */
package tv.twitch.android.shared.celebrations.model

import androidx.annotation.Keep

@Keep
enum class CelebrationArea {
    EVERYWHERE,
    VIDEO,
    CHAT,
    UNKNOWN,
}
