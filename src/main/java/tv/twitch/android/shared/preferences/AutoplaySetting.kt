/*
 * Lists the three autoplay choices, each pairing a stored key with a string resource. fromKey maps
 * stored text back to a choice, and toString returns the localized label.
 */
package tv.twitch.android.shared.preferences

import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.strings.R

enum class AutoplaySetting(val key: String, private val displayString: Int) {
    WifiOnly("wifi_only", R.string.wifi_only_setting),
    Always("always", R.string.wifi_and_data_setting),
    Never("never", R.string.never);

    override fun toString(): String {
        return ApplicationContext.getInstance().context.applicationContext.resources.getString(
            displayString
        )
    }

    companion object {
        fun fromKey(key: String?, defaultValue: AutoplaySetting): AutoplaySetting {
            // Matching is exact, so a null, unknown or differently cased key returns defaultValue.
            return values().firstOrNull { it.key == key } ?: defaultValue
        }
    }
}
