package tv.twitch.android.shared.fused.locale

import android.content.Context
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate
import javax.inject.Inject

/**
 * Specific SharedPreferences class for Fused Locale.
 *
 * @property countryCodeFromIp The string representation of the country code received from the IP based lookup.
 * `lastUpdatedTimestamp` is used to decide how long the countryCodeFromIp could be stored
 * @property lastUpdatedTimestamp The timestamp of the last successful countryCodeFromIp update
 */
class FusedLocalePreferences @Inject constructor(
    context: Context
) : SharedPreferencesFile(
    context,
    "fused_locale_prefs_file"
) {

    /**
     * Null until an IP lookup has succeeded at least once.
     */
    var countryCodeFromIp: String? by StringDelegate(
        key = "country_code_from_ip_prefs_key",
        defaultValue = null
    )
    /**
     * Defaults to 0L, which makes the cache look expired until the first successful update.
     */
    var lastUpdatedTimestamp: Long by LongDelegate(
        key = "country_code_from_ip_last_updated_timestamp",
        defaultValue = 0L
    )

    companion object {
        // Built lazily from the application context on first access.
        private val instance: FusedLocalePreferences by lazy {
            FusedLocalePreferences(ApplicationContext.getInstance().getContext())
        }
    }
}
