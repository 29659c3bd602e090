/*
 * Groups static accessors over a Media3 SampleConsumer for its input surface, color info, input
 * buffer, end-of-input signal, pending count, timestamps, ended state and bitmaps. All eight
 * methods throw UnsupportedOperationException without touching the consumer, so any caller
 * reaching them must handle that exception.
 */
package app.transform;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.util.TimestampIterator;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.transformer.SampleConsumer;

public final class SampleConsumerBridge {

  public static Surface getInputSurface(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  public static ColorInfo getColorInfo(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  public static DecoderInputBuffer getInputBuffer(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  public static void signalEndOfInput(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  public static int getPendingInputCount(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  public static boolean queueInputTimestamp(SampleConsumer consumer, long timestampUs) {
    throw new UnsupportedOperationException();
  }

  public static boolean isEnded(SampleConsumer consumer) {
    throw new UnsupportedOperationException();
  }

  /**
   * As with the other methods, no bitmap is queued and no timestamp is read from the iterator.
   */
  public static int queueBitmap(
      SampleConsumer consumer, Bitmap inputBitmap, TimestampIterator presentationTsIterator) {
    throw new UnsupportedOperationException();
  }
}
