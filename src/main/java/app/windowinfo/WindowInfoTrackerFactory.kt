/*
 * Gives Java callers a static way to get WindowInfoTracker.getOrCreate(context).
 */
package app.windowinfo

import android.content.Context
import androidx.window.layout.WindowInfoTracker

object WindowInfoTrackerFactory {
    @JvmStatic
    fun windowInfoTrackerFor(context: Context): WindowInfoTracker = WindowInfoTracker.getOrCreate(context)
}
