/*
 * Holds a user's preroll ad settings. activeCountdown is true only when prerolls are disabled and
 * an end time is set.
 */
package tv.twitch.android.models.ads

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class UserAdProperties(val prerollsDisabledUntil: Calendar?, val prerollsDisabled: Boolean, val canDisablePrerolls: Boolean) {
    val activeCountdown: Boolean
        get() = prerollsDisabledUntil != null && prerollsDisabled
}
