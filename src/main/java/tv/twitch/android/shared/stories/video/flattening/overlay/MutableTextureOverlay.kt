/*
 * Serves a media3 texture overlay whose texture id, size and scale are set from outside and
 * returned unchanged for any presentation time. setTexture sets the texture id. setSize sets the
 * dimensions and also rebuilds the overlay settings, scaling the texture through
 * TextureOverlayHelper against the target scaled size and the video size.
 */
package tv.twitch.android.shared.stories.video.flattening.overlay

import android.util.SizeF

import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Size
import androidx.media3.common.OverlaySettings
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay

import tv.twitch.android.shared.stories.video.flattening.helper.TextureOverlayHelper

class MutableTextureOverlay(private val scaledSize: SizeF) : TextureOverlay() {

    /**
     * -1 means no texture is set, both before setTexture is called and after release.
     */
    private var lastTextureId = -1

    private var lastTextureSize = Size.UNKNOWN
    /**
     * Until setSize runs, the overlay uses default static settings with no scaling applied.
     */
    private var overlaySettings = StaticOverlaySettings.Builder().build()

    override fun getTextureId(presentationTimeUs: Long): Int = lastTextureId

    override fun getTextureSize(presentationTimeUs: Long): Size = lastTextureSize

    override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings {
        return overlaySettings
    }

    @Throws(VideoFrameProcessingException::class)
    override fun release() {
        super.release()
        lastTextureId = -1
    }

    fun setTexture(textureId: Int){
        lastTextureId = textureId
    }

    fun setSize(width: Int, height: Int, videoSize: Size){
        lastTextureSize = Size(width, height)
        updateOverlaySettings(videoSize)
    }

    /**
     * One factor is used for both axes, so the texture keeps its aspect ratio. setSize must store
     * lastTextureSize before this runs, because the helper reads it.
     */
    private fun updateOverlaySettings(size: Size) {
        val textureScale = TextureOverlayHelper.adjustScale(
            lastTextureSize.toSizeF(),
            scaledSize, size.toSizeF()
        )

        overlaySettings = StaticOverlaySettings.Builder()
            .setScale(
                textureScale,
                textureScale
            )
            .build()
    }

    private fun Size.toSizeF() = SizeF(width.toFloat(), height.toFloat())
}
