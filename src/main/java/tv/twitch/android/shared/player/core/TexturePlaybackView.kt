/*
 * Adapts a TextureView to PlaybackView. The surface is built from the view's SurfaceTexture, and
 * the view's listener slot carries the wrapped PlaybackView listener.
 */
package tv.twitch.android.shared.player.core

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import tv.twitch.android.util.Size

class TexturePlaybackView(private val textureView: TextureView) : PlaybackView {

    override val size: Size
        get() = Size(textureView.width, textureView.height)

    /**
     * Each read wraps the texture in a new Surface, so two reads never return the same object. It
     * is null until the texture exists.
     */
    override val surface: Surface?
        get() = textureView.surfaceTexture?.let { Surface(it) }

    override val view: View
        get() = textureView

    override fun isAvailable(): Boolean {
        return textureView.isAvailable
    }

    override fun setListener(listener: PlaybackView.SurfaceListener?) {
        if (listener != null) {
            // TextureView holds a single listener, so assigning here replaces any earlier one.
            textureView.surfaceTextureListener = TexturePlaybackViewListener(listener)
        } else {
            textureView.surfaceTextureListener = null
        }
    }

    private class TexturePlaybackViewListener(private val surfaceListener: PlaybackView.SurfaceListener) : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
            surfaceListener.onCreated(Surface(surface))

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            surfaceListener.onDestroyed()
            // Returning true lets TextureView release the SurfaceTexture itself after this
            // callback.
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) =
            surfaceListener.onSizeChanged()

        /**
         * Per-frame updates are ignored; only create, size and destroy events reach the listener.
         */
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
}
