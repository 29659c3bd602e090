/*
 * Reports any encoder factory as unsupported; the result is always false.
 */
package app.transform;

import androidx.media3.transformer.Codec;

@SuppressWarnings("deprecation")
public final class EncoderCompat {

  public static boolean isSupported(Codec.EncoderFactory encoderFactory) {
    return false;
  }
}
