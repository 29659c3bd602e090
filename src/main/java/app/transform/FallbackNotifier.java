/*
 * Tells a Transformer listener that a fallback request replaced the original one. The deprecated
 * MediaItem overload does nothing, and the Composition overload reports one media item.
 */
package app.transform;

import androidx.media3.common.MediaItem;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;

public final class FallbackNotifier {

  @Deprecated
  public static void notifyFallbackLegacy(
      Transformer.Listener listener,
      MediaItem mediaItem,
      TransformationRequest original,
      TransformationRequest fallback) {
  }

  public static void notifyFallbackApplied(
      Transformer.Listener listener,
      Composition composition,
      TransformationRequest original,
      TransformationRequest fallback) {
    // Only the first edited item of the first sequence is reported, and an empty sequence or item
    // list throws on get(0).
    listener.onFallbackApplied(
        composition.sequences.get(0).editedMediaItems.get(0).mediaItem, original, fallback);
  }
}
