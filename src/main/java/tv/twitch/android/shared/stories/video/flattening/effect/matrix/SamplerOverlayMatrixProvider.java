/*
 * Produces the inverse of the base provider's overlay transform. It is computed from a copy of the
 * settings whose overlay anchor is mirrored, so the returned matrix maps in the opposite direction
 * to the base one.
 */
package tv.twitch.android.shared.stories.video.flattening.effect.matrix;

import android.opengl.Matrix;

import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.Size;
import androidx.media3.effect.OverlaySettings;

public final class SamplerOverlayMatrixProvider extends OverlayMatrixProvider {
    /**
     * Reused across calls: each call overwrites and returns this same array, so a caller keeping
     * an earlier result sees it change.
     */
    private final float[] transformationMatrixInv = GlUtil.create4x4IdentityMatrix();

    @Override
    public float[] getTransformationMatrix(Size videoFrameSize, OverlaySettings overlaySettings) {
        // Same settings with the overlay frame anchor negated; the resulting matrix is returned inverted
        OverlaySettings flippedOverlaySettings = new OverlaySettings.Builder()
                .setAlphaScale(overlaySettings.alphaScale)
                .setScale(overlaySettings.scale.first, overlaySettings.scale.second)
                .setRotationDegrees(overlaySettings.rotationDegrees)
                .setUsesHdr(overlaySettings.useHdr)
                .setBackgroundFrameAnchor(overlaySettings.backgroundFrameAnchor.first, overlaySettings.backgroundFrameAnchor.second)
                .setOverlayFrameAnchor(overlaySettings.overlayFrameAnchor.first*-1, overlaySettings.overlayFrameAnchor.second*-1)
                .build();

        // Example: an overlay anchor of (0.5, -1) reaches the base provider as (-0.5, 1); the
        // other listed settings are copied unchanged.
        float[] matrix = super.getTransformationMatrix(videoFrameSize, flippedOverlaySettings);
        Matrix.invertM(transformationMatrixInv, 0, matrix, 0);
        return transformationMatrixInv;
    }

}
