/*
 * Tests whether a whole string matches Android's WEB_URL pattern, through an injectable instance.
 */
package tv.twitch.android.network

import android.util.Patterns

import javax.inject.Inject

/**
 * Injectable wrapper around [Patterns.WEB_URL] validation.
 */
class InjectableUrlUtils @Inject constructor() {
    fun isUrlValid(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
