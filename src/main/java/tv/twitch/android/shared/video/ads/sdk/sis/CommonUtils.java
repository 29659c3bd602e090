package tv.twitch.android.shared.video.ads.sdk.sis;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoding helpers for the values the ad identity registration stores and sends.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * UTF-8 form encoding of value; null for a null value.
     */
    public static String getURLEncodedString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
