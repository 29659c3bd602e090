package tv.twitch.android.shared.stories.video.flattening.effect.shaderprogram;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.Size;
import androidx.media3.effect.BaseGlShaderProgram;

import tv.twitch.android.shared.stories.video.flattening.effect.StaticBitmapBackgroundVideoEffect;

/**
 * Draws the effect's static background bitmap over the whole output frame, then lets the subclass
 * set up its own program for the input frame (onBackgroundRendered) and draws that on top.
 */
public abstract class BackgroundShaderProgram extends BaseGlShaderProgram {
    private static final String VERTEX_SHADER =
            "attribute vec4 aFramePosition;\n"
                    + "varying vec2 vTexSamplingCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aFramePosition;\n"
                    // Bitmap rows are uploaded top first, so the vertical coordinate is flipped.
                    + "  vTexSamplingCoord = vec2(aFramePosition.x * 0.5 + 0.5, 0.5 - aFramePosition.y * 0.5);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexSampler;\n"
                    + "varying vec2 vTexSamplingCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexSampler, vTexSamplingCoord);\n"
                    + "}\n";

    private final StaticBitmapBackgroundVideoEffect staticBitmapBackgroundVideoEffect;
    private final Size outputSize;
    private final GlProgram backgroundGlProgram;
    /**
     * -1 until the first frame uploads the background; the bitmap is static, so it is uploaded once.
     */
    private int backgroundTexId = -1;

    public BackgroundShaderProgram(boolean useHdr, StaticBitmapBackgroundVideoEffect staticBitmapBackgroundVideoEffect, Size outputSize) throws VideoFrameProcessingException {
        super(useHdr, 1);
        this.staticBitmapBackgroundVideoEffect = staticBitmapBackgroundVideoEffect;
        this.outputSize = outputSize;
        try {
            this.backgroundGlProgram = new GlProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
    }

    /**
     * Called with the background drawn and the input frame's texture id: the subclass makes its
     * program current and binds its attributes and uniforms; the quad is drawn right after.
     */
    protected abstract void onBackgroundRendered(int inputTexId) throws GlUtil.GlException;

    @Override
    public Size configure(int inputWidth, int inputHeight) {
        // The output keeps the story size whatever the input video's size.
        return outputSize;
    }

    @Override
    public void drawFrame(int inputTexId, long presentationTimeUs) throws VideoFrameProcessingException {
        try {
            if (backgroundTexId == -1) {
                Bitmap background = staticBitmapBackgroundVideoEffect
                        .getBitmapOverlay(outputSize.getWidth(), outputSize.getHeight())
                        .getBitmap(presentationTimeUs);
                backgroundTexId = GlUtil.createTexture(background);
            }
            backgroundGlProgram.use();
            backgroundGlProgram.setSamplerTexIdUniform("uTexSampler", backgroundTexId, 0);
            backgroundGlProgram.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(), GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE);
            backgroundGlProgram.bindAttributesAndUniforms();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            onBackgroundRendered(inputTexId);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e, presentationTimeUs);
        }
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        super.release();
        try {
            backgroundGlProgram.delete();
            if (backgroundTexId != -1) {
                GlUtil.deleteTexture(backgroundTexId);
                backgroundTexId = -1;
            }
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
    }
}
