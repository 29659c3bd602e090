/*
 * Static notify methods for video renderer events each take a VideoRendererEventListener and the
 * values of the event. Their bodies are empty, so the listener receives no callback and null
 * arguments raise nothing.
 */
package media.video.listeners;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventHelper {

    public static void notifyRenderedFirstFrame( VideoRendererEventListener listener, Object output, long renderTimeMs) {
    }

    public static void notifyVideoCodecError(VideoRendererEventListener listener, Exception videoCodecError) {

    }

    public static void notifyVideoDecoderReleased(VideoRendererEventListener listener, String decoderName) {

    }

    /**
     * elapsedMs and droppedFrameCount are both unread, so even negative counts pass.
     */
    public static void notifyDroppedFrames(VideoRendererEventListener listener,  long elapsedMs, int droppedFrameCount) {
    }

    /**
     * Deprecated overload without a DecoderReuseEvaluation; the three-argument form below shares
     * its name.
     */
    @Deprecated
    public static void notifyVideoInputFormatChanged(VideoRendererEventListener listener, Format format) {

    }

    public static void notifyVideoInputFormatChanged(VideoRendererEventListener listener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {

    }
}
