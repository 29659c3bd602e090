/*
 * Gives the screen height and width in pixels, read fresh from the context's display metrics on
 * every access rather than cached.
 */
package tv.twitch.android.feature.discovery.feed

import android.content.Context
import javax.inject.Inject

class Display @Inject constructor(private val context: Context) {

    val screenHeightPixels: Int
        get() {
            return context.resources.displayMetrics.heightPixels
        }

    val screenWidthPixels: Int
        get() = context.resources.displayMetrics.widthPixels
}
