/*
 * Picks encoders for a MIME type and prefers hardware-accelerated ones. It lists every supported
 * encoder, keeps the hardware ones, and falls back to the full list when there are none.
 */
package app.transform;

import android.media.MediaCodecInfo;

import androidx.media3.transformer.EncoderSelector;
import androidx.media3.transformer.EncoderUtil;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

public final class EncoderSelection {

  // Reads the default selector during class initialization.
  static {
    EncoderSelector selector = EncoderSelector.DEFAULT;
  }

  public static ImmutableList<MediaCodecInfo> getPreferredEncoders(String mime) {
    ImmutableList<MediaCodecInfo> all = EncoderUtil.getSupportedEncoders(mime);
    ImmutableList<MediaCodecInfo> hardware =
        ImmutableList.copyOf(
            Iterables.filter(all, info -> EncoderUtil.isHardwareAccelerated(info, mime)));
    // With three software-only encoders the filter leaves nothing, so all three are returned; an
    // empty supported list gives an empty result.
    return hardware.isEmpty() ? all : hardware;
  }
}
