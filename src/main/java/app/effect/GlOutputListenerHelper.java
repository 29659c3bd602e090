/*
 * Holds output-listener hooks for a GL shader program; neither method calls the listener, so
 * readiness and frames are not passed on.
 */
package app.effect;

import androidx.media3.common.GlTextureInfo;
import androidx.media3.effect.GlShaderProgram;

public final class GlOutputListenerHelper {

  public static void onOutputReady(GlShaderProgram.OutputListener listener) {}

  public static void onOutputFrame(
      GlShaderProgram.OutputListener listener, GlTextureInfo frame, long timestampUs) {}
}
