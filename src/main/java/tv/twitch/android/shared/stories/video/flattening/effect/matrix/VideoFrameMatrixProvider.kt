/*
 * Builds a 4x4 column-major transformation matrix that places a video frame inside a background
 * frame, using the position, the width and height ratios, a rotation and the frame's aspect ratio.
 * The matrices are fields that are filled in again on each call instead of being allocated each
 * time. Every call to getTransformationMatrix first resets them to identity, then builds each
 * partial matrix and multiplies them in a fixed order into one result. The result is the same
 * shared buffer on every call.
 */
package tv.twitch.android.shared.stories.video.flattening.effect.matrix

import android.graphics.PointF
import android.opengl.Matrix
import androidx.media3.common.util.GlUtil

class VideoFrameMatrixProvider {

    // Pre-allocate and reuse buffers.
    private val backgroundFrameAnchorMatrix = GlUtil.create4x4IdentityMatrix()
    private val aspectRatioMatrix = GlUtil.create4x4IdentityMatrix()
    private val scaleMatrix = GlUtil.create4x4IdentityMatrix()
    private val scaleMatrixInv = GlUtil.create4x4IdentityMatrix()
    private val frameAnchorMatrix = GlUtil.create4x4IdentityMatrix()
    private val rotateMatrix = GlUtil.create4x4IdentityMatrix()
    private val frameAspectRatioMatrix = GlUtil.create4x4IdentityMatrix()
    private val frameAspectRatioMatrixInv = GlUtil.create4x4IdentityMatrix()
    private val transformationMatrix = GlUtil.create4x4IdentityMatrix()

    /**
     * translateM, scaleM and rotateM multiply into what is already in each buffer, and multiplyMM
     * builds onto transformationMatrix, so without this reset each call would build on the
     * previous call's result.
     */
    private fun reset() {
        GlUtil.setToIdentity(aspectRatioMatrix)
        GlUtil.setToIdentity(backgroundFrameAnchorMatrix)
        GlUtil.setToIdentity(frameAnchorMatrix)
        GlUtil.setToIdentity(scaleMatrix)
        GlUtil.setToIdentity(scaleMatrixInv)
        GlUtil.setToIdentity(rotateMatrix)
        GlUtil.setToIdentity(frameAspectRatioMatrix)
        GlUtil.setToIdentity(frameAspectRatioMatrixInv)
        GlUtil.setToIdentity(transformationMatrix)
    }

    fun getTransformationMatrix(
        frameAspectRatio: Float,
        widthRatio: Float,
        heightRatio: Float,
        rotation: Float,
        position: PointF,
    ): FloatArray {
        reset()

        // Anchors in layout coordinates
        val anchorX = -0.0f // 0 = Center
        val anchorY = -0.0f // 0 = Center

        // NDC scaling & rotation
        val widthScale = 1f
        val heightScale = 1f
        val zRotation = 1f
        // With widthScale and heightScale at 1, scaleMatrix and its inverse stay identity. The
        // result then depends only on position, the ratios, rotation and frameAspectRatio. rotateM
        // takes the angle in degrees about the z axis.
        Matrix.translateM(backgroundFrameAnchorMatrix, 0, position.x, position.y, 0f)
        Matrix.scaleM(aspectRatioMatrix, 0, widthRatio, heightRatio, 1f)
        Matrix.scaleM(scaleMatrix, 0, widthScale, heightScale, 1f)
        Matrix.invertM(scaleMatrixInv, 0, scaleMatrix, 0)
        Matrix.translateM(frameAnchorMatrix, 0, anchorX, anchorY, 0f)
        Matrix.rotateM(rotateMatrix, 0, rotation, 0f, 0f, zRotation)
        // Rotation happens between the inverse aspect-ratio scale and this scale. For example,
        // with frameAspectRatio 0.5, the point (1, 0) becomes (0.5, 0), is rotated 90 degrees to
        // (0, 0.5), and this matrix leaves it at (0, 0.5).
        Matrix.scaleM(frameAspectRatioMatrix, 0, 1f / frameAspectRatio, 1f, 1f)
        Matrix.invertM(frameAspectRatioMatrixInv, 0, frameAspectRatioMatrix, 0)
        // Each product multiplies on the right, so a vertex is transformed from the last factor
        // back to the first: aspect-corrected rotation, then the anchor offset, then the
        // widthRatio/heightRatio scale, and finally the translation by position.
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, backgroundFrameAnchorMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, aspectRatioMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, scaleMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, frameAnchorMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, scaleMatrixInv, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, frameAspectRatioMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, rotateMatrix, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, frameAspectRatioMatrixInv, 0)
        Matrix.multiplyMM(transformationMatrix, 0, transformationMatrix, 0, scaleMatrix, 0)

        // The returned array is the internal buffer, so the next call overwrites it. Callers must
        // use or copy it before calling again.
        return transformationMatrix
    }

    companion object
}
