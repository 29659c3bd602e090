/*
 * Holds input-listener hooks for a GL shader program; both methods return without touching the
 * listener or the frame.
 */
package app.effect;

import androidx.media3.common.GlTextureInfo;
import androidx.media3.effect.GlShaderProgram;

public final class GlInputListenerHelper {

  public static void onInputFrame(GlShaderProgram.InputListener listener, GlTextureInfo frame) {}

  public static void onInputEnded(GlShaderProgram.InputListener listener) {}
}
