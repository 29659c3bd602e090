/*
 * Draws each input video frame into an output of a fixed size, combined with a mask bitmap in a
 * fragment shader. The constructor compiles the mask shaders and uploads the bitmap once as a
 * texture. drawFrame then binds the input texture to unit 0 and the mask to unit 1, sets up a
 * full-viewport quad and draws it with alpha blending. release deletes the program and the mask
 * texture after the base class has released its own resources.
 */
package tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.Size
import androidx.media3.effect.BaseGlShaderProgram
import java.io.IOException

/**
 * Shader program that applies a mask [Bitmap] to each input video frame.
 *
 * @property frameSize the output [Size] of each frame.
 * @property maskBitmap input [Bitmap] containing the mask.
 */
internal class MaskedVideoFrameShaderProgram(
    context: Context,
    useHdr: Boolean,
    private val frameSize: Size,
    private val maskBitmap: Bitmap,
) : BaseGlShaderProgram(useHdr, 1) {

    /**
     * The corners in NDC are top-left, bottom-left, bottom-right and top-right, so the fan covers
     * the whole viewport.
     */
    private val vertexData = floatArrayOf(
            // position (x, y, z)
            -1f, 1f, 0f,
            -1f, -1f, 0f,
            1f, -1f, 0f,
            1f, 1f, 0f,
        )

    /**
     * Each (u, v) pair matches the vertex at the same index, so the whole input texture maps
     * unflipped onto the full output.
     */
    private val textureCoordData = floatArrayOf(
            // texture coordinate (u, v)
            0f, 1f,
            0f, 0f,
            1f, 0f,
            1f, 1f,
        )

    /**
     * Set only once, during construction, so later changes to maskBitmap never reach the GPU.
     */
    private var maskTextureId = 0
    private lateinit var maskedFrameProgram: GlProgram

    init {
        try {
            // Create the GL program.
            maskedFrameProgram = GlProgram(
                context,
                "shaders/vertex_shader_mask_es2.glsl",
                "shaders/fragment_shader_mask_frame_es2.glsl",
            ).apply {
                // The program is made current before the mask texture is created and uploaded.
                // Both steps need a current GL context.
                use()
                maskTextureId = prepareMaskTexture()
            }
        } catch (e: IOException) {
            throw VideoFrameProcessingException(e)
        } catch (e: GlUtil.GlException) {
            throw VideoFrameProcessingException(e)
        }
    }

    /**
     * Clamping keeps samples at the edges from wrapping to the opposite side. Nearest filtering
     * samples mask texels without interpolating between them. The texture is left bound to the
     * active unit.
     */
    private fun prepareMaskTexture(): Int {
        val textureId = GlUtil.generateTexture()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, maskBitmap, 0)
        GlUtil.checkGlError()
        return textureId
    }

    private fun prepareSampleCoordinates() {
        maskedFrameProgram.setBufferAttribute(
            "a_position",
            vertexData,
            VERTEX_POINT_SIZE,
        )
        maskedFrameProgram.setBufferAttribute(
            "a_texCoord",
            textureCoordData,
            TEXTURE_POINT_SIZE,
        )
        GlUtil.checkGlError()
    }

    /**
     * The output is always frameSize, whatever the input dimensions are, so the input is stretched
     * to fill it.
     */
    override fun configure(inputWidth: Int, inputHeight: Int): Size {
        return frameSize
    }

    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        maskedFrameProgram.use()
        // The two samplers must use different texture units. Otherwise the mask binding would
        // replace the video frame.
        maskedFrameProgram.setSamplerTexIdUniform(
            "u_texture",
            inputTexId,
            /* texUnitIndex= */ 0,
        )
        maskedFrameProgram.setSamplerTexIdUniform(
            "u_mask",
            maskTextureId,
            /* texUnitIndex= */ 1,
        )
        GlUtil.checkGlError()

        prepareSampleCoordinates()

        maskedFrameProgram.bindAttributesAndUniforms()
        GlUtil.checkGlError()

        // The four-vertex triangle fan forms two triangles.
        GLES20.glEnable(GLES20.GL_BLEND)
        // This is premultiplied-alpha "over" blending: result = source + destination * (1 - source
        // alpha).
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GlUtil.checkGlError()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, /* first= */ 0, /* count= */ 4)
        GlUtil.checkGlError()
    }

    @Throws(VideoFrameProcessingException::class)
    override fun release() {
        // The base class resources are released first. A GL failure while deleting the program or
        // texture is rethrown as VideoFrameProcessingException.
        super.release()
        try {
            // The program and the mask texture in maskTextureId are both deleted here.
            maskedFrameProgram.delete()
            GlUtil.deleteTexture(maskTextureId)
        } catch (e: GlUtil.GlException) {
            throw VideoFrameProcessingException(e)
        }
    }

    private companion object {
        const val VERTEX_POINT_SIZE = 3 // (x, y, z) coordinates
        const val TEXTURE_POINT_SIZE = 2 // (u, v) coordinates
    }
}
