/*
 * Adapts a SurfaceView to PlaybackView. The surface is read from the view's holder and the size
 * from the view's current width and height. A listener is wrapped in a SurfaceHolder.Callback that
 * forwards create, change and destroy events.
 */
package tv.twitch.android.shared.player.core

import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import tv.twitch.android.util.Size

class SurfacePlaybackView(private val surfaceView: SurfaceView) : PlaybackView {
    /**
     * Kept so the exact callback object can be removed from the holder when the listener changes.
     */
    private var surfaceHolderCallback: SurfacePlaybackViewCallback? = null

    override val size: Size
        get() = Size(surfaceView.width, surfaceView.height)

    override val surface: Surface?
        get() = surfaceView.holder.surface

    override val view: View
        get() = surfaceView

    override fun isAvailable(): Boolean {
        val surface = surfaceView.holder.surface
        // A non-null surface can still be released, so isValid is checked as well.
        return surface != null && surface.isValid
    }

    /**
     * Removing the old callback first leaves at most one callback from this adapter on the holder.
     * Passing null just detaches it.
     */
    override fun setListener(listener: PlaybackView.SurfaceListener?) {
        surfaceHolderCallback?.let {
            surfaceView.holder.removeCallback(it)
        }

        surfaceHolderCallback = listener?.let { SurfacePlaybackViewCallback(it) }

        surfaceHolderCallback?.let {
            surfaceView.holder.addCallback(it)
        }
    }

    private class SurfacePlaybackViewCallback(private val surfaceListener: PlaybackView.SurfaceListener) : SurfaceHolder.Callback {

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            surfaceListener.onSizeChanged()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            // A created event with no surface is dropped rather than passed on.
            holder.surface?.let { surfaceListener.onCreated(it) }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceListener.onDestroyed()
        }
    }
}
