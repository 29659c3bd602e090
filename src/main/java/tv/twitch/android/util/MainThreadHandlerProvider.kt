/*
 * Supplies one Handler bound to the main Looper, built lazily on first request and then reused.
 */
package tv.twitch.android.util

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainThreadHandlerProvider @Inject constructor() {

    private val lazyHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun getMainThreadHandler(): Handler {
        return lazyHandler
    }
}
