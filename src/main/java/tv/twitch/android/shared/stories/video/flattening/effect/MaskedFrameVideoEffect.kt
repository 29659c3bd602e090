package tv.twitch.android.shared.stories.video.flattening.effect

import android.content.Context
import android.graphics.Bitmap
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Size
import androidx.media3.effect.GlEffect
import androidx.media3.effect.GlShaderProgram
import app.effect.GlEffectSupport
import tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram.MaskedVideoFrameShaderProgram

/**
 * Class that applies a mask to each incoming video frame.
 *
 * @property outputVideoSize the [Size] of the output video.
 * @property maskBitmap [Bitmap] that contains the mask.
 */
class MaskedFrameVideoEffect(
    private val outputVideoSize: Size,
    private val maskBitmap: Bitmap,
) : GlEffect {

    /**
     * Each call builds a new shader program that uploads its own copy of the mask texture, so
     * every program must be released separately.
     */
    @Throws(VideoFrameProcessingException::class)
    override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
        return MaskedVideoFrameShaderProgram(
            context,
            useHdr,
            outputVideoSize,
            maskBitmap,
        )
    }

    /**
     * The result of GlEffectSupport.supportsEffect is returned directly as the no-op answer for
     * this input size.
     */
    override fun isNoOp(inputWidth: Int, inputHeight: Int): Boolean {
        return GlEffectSupport.supportsEffect(
            this,
            inputWidth,
            inputHeight,
        )
    }
}
