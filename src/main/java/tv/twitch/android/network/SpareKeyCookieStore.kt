/*
 * Stores one cookie's value, domain and expiry as three shared preference entries, and rebuilds
 * the cookie on read under a fixed name. Writing null clears the value and domain and resets the
 * expiry to -1, so the next read gives null.
 */
package tv.twitch.android.network

import android.content.Context
import javax.inject.Inject
import okhttp3.Cookie
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.util.NullableUtils

/**
 * Persists the spare key cookie (value, domain and expiration) in shared preferences.
 */
class SpareKeyCookieStore @Inject constructor(context: Context) : SharedPreferencesFile(
    context,
    "sharedKeyCookieFile"
) {
    var spareKeyCookie: Cookie?
        get() {
            val expiration = getLong(COOKIE_EXPIRATION, -1L)
            // A missing expiry defaults to -1, which any current time exceeds, so nothing is
            // returned without a stored expiry. An expired cookie also reads as null, although its
            // entries remain stored.
            if (System.currentTimeMillis() > expiration) {
                return null
            }
            return NullableUtils.ifNotNull(getString(COOKIE_VALUE), getString(COOKIE_DOMAIN)) { value, domain ->
                Cookie.Builder()
                    .name(SPARE_KEY_COOKIE_NAME)
                    .value(value)
                    .domain(domain)
                    .expiresAt(expiration)
                    .build()
            }
        }
        set(cookie) {
            updateString(COOKIE_VALUE, cookie?.value)
            updateString(COOKIE_DOMAIN, cookie?.domain)
            updateLong(COOKIE_EXPIRATION, cookie?.expiresAt ?: -1L)
        }

    companion object {
        private const val SPARE_KEY_COOKIE_NAME = "spare_key"
        private const val COOKIE_VALUE = "cookieValue"
        private const val COOKIE_DOMAIN = "cookieDomain"
        private const val COOKIE_EXPIRATION = "cookieExpiration"
    }
}
