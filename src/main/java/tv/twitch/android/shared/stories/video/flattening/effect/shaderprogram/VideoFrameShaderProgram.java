/*
 * Draws the incoming video frame on top of a background that the parent class handles, placing the
 * frame with a transformation matrix that is computed once. The constructor sets up the parent,
 * compiles a second GL program from two asset shaders, and gets the matrix from
 * VideoFrameMatrixProvider using the frame's aspect ratio, size ratios, rotation and position.
 * onBackgroundRendered overrides the parent's hook and points that program at the input texture
 * and the stored matrix. release frees the parent first and then deletes this program.
 */
package tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram;

import android.content.Context;
import android.graphics.PointF;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.Size;

import java.io.IOException;

import tv.twitch.android.shared.stories.video.flattening.effect.StaticBitmapBackgroundVideoEffect;
import tv.twitch.android.shared.stories.video.flattening.effect.matrix.VideoFrameMatrixProvider;

public class VideoFrameShaderProgram extends BackgroundShaderProgram {
    private final GlProgram sharpTransformGlProgram;
    private final float[] sharpTransformMatrixValues;
    private VideoFrameMatrixProvider videoFrameMatrixProvider;

    public VideoFrameShaderProgram(Context context, boolean useHdr, StaticBitmapBackgroundVideoEffect staticBitmapBackgroundVideoEffect, float frameAspectRatio, float widthRatio, float heightRatio, float rotation, PointF position, Size size) throws VideoFrameProcessingException {
        super(useHdr, staticBitmapBackgroundVideoEffect, size);
        this.videoFrameMatrixProvider = new VideoFrameMatrixProvider();
        try {
            // Shader sources are loaded through the context's assets, and compiling them can fail
            // with an IO error or a GL error. Both are wrapped in VideoFrameProcessingException,
            // so the constructor throws only that checked type.
            this.sharpTransformGlProgram = new GlProgram(context, "shaders/vertex_shader_transformation_es2.glsl", "shaders/fragment_shader_es2.glsl");
        } catch (IOException | GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
        // The matrix is fixed for this instance's lifetime, so a different rotation or position
        // needs a new shader program.
        this.sharpTransformMatrixValues = this.videoFrameMatrixProvider.getTransformationMatrix(frameAspectRatio, widthRatio, heightRatio, rotation, position);
    }

    @Override // tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram.BackgroundShaderProgram
    protected void onBackgroundRendered(int inputTexId) throws GlUtil.GlException {
        // The identity texture matrix leaves texture coordinates unchanged, so the frame is
        // sampled whole and only its on-screen quad is moved by the stored matrix.
        float[] identityMatrix = GlUtil.create4x4IdentityMatrix();
        this.sharpTransformGlProgram.use();
        this.sharpTransformGlProgram.setSamplerTexIdUniform("uTexSampler", inputTexId, 2);
        this.sharpTransformGlProgram.setFloatsUniform("uTexTransformationMatrix", identityMatrix);
        this.sharpTransformGlProgram.setFloatsUniform("uTransformationMatrix", this.sharpTransformMatrixValues);
        // The full normalized-coordinate quad is given with four components per vertex, which the
        // transformation matrix then maps to the frame's place.
        this.sharpTransformGlProgram.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(), GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE);
        // The values set above are only pushed to GL here, so this call must come after every set
        // call.
        this.sharpTransformGlProgram.bindAttributesAndUniforms();
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        super.release();
        try {
            this.sharpTransformGlProgram.delete();
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
    }
}
