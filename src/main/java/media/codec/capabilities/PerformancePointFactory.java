/*
 * Builds a video PerformancePoint, passing width, height and frame rate to the platform
 * constructor in order.
 */
package media.codec.capabilities;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
