package tv.twitch.android.shared.stories.video.flattening.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Size
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.GlEffect
import androidx.media3.effect.GlShaderProgram
import androidx.media3.effect.StaticOverlaySettings
import app.effect.GlEffectSupport
import tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram.VideoFrameShaderProgram

/**
 * Class that applies a custom [GlShaderProgram] that supports rotation and position using a matrix tranformation.
 * This class is a [GlEffect] implementation.
 *
 * @property bitmap [Bitmap] used as the static background.
 * @property sourceAspectRatio represents the video's dimensions factor.
 * @property frameWidth represents the output view's width factor.
 * @property frameHeight represents the output view's height factor.
 * @property rotation the rotation that will be applied to the input video.
 * @property position the location in the view where the input video will be translated to.
 * @property outputVideoSize the [Size] of the output video.
 */
class StaticBitmapBackgroundVideoEffect(
    private val bitmap: Bitmap,
    private val sourceAspectRatio: Float,
    private val frameWidth: Float,
    private val frameHeight: Float,
    private val rotation: Float,
    private val position: PointF,
    private val outputVideoSize: Size,
) : GlEffect {

    /**
     * Creates a [BitmapOverlay] that scales the original [Bitmap] according to a specific view.
     *
     * @param frameWidth width of the view.
     * @param frameHeight height of the view.
     */
    fun getBitmapOverlay(frameWidth: Int, frameHeight: Int): BitmapOverlay = BitmapOverlay.createStaticBitmapOverlay(
            bitmap,
            StaticOverlaySettings.Builder()
                .setScale(
                    frameWidth.toFloat() / bitmap.width.toFloat(),
                    frameHeight.toFloat() / bitmap.height.toFloat(),
                )
                .build(),
        )

    /**
     * The background bitmap is kept by this effect, and each shader program made here reads it
     * through getBitmapOverlay.
     */
    @Throws(VideoFrameProcessingException::class)
    override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
        // This effect passes itself in, so the program can call getBitmapOverlay to get the
        // background scaled to its own output size.
        return VideoFrameShaderProgram(
            context,
            useHdr,
            this,
            sourceAspectRatio,
            frameWidth,
            frameHeight,
            rotation,
            position,
            outputVideoSize,
        )
    }

    /**
     * The no-op answer is exactly what GlEffectSupport.supportsEffect returns for this effect and
     * input size.
     */
    override fun isNoOp(inputWidth: Int, inputHeight: Int): Boolean {
        return GlEffectSupport.supportsEffect(
            this,
            inputWidth,
            inputHeight,
        )
    }
}
