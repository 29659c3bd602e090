/*
 * Common face of a view that shows playback: its current Surface, size, availability, and surface
 * lifecycle forwarded to one listener.
 */
package tv.twitch.android.shared.player.core

import android.view.Surface
import android.view.View
import tv.twitch.android.util.Size

interface PlaybackView {
    val view: View

    val surface: Surface?

    val size: Size

    fun isAvailable(): Boolean

    fun setListener(listener: SurfaceListener?)

    interface SurfaceListener {
        fun onCreated(surface: Surface)

        fun onSizeChanged()

        fun onDestroyed()
    }
}
