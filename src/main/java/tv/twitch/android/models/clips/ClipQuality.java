/*
 * Maps clip quality labels such as "720" or "source" to constants, and parses user or server
 * strings back to them.
 */
package tv.twitch.android.models.clips;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

import tv.twitch.android.util.StringUtils;

@Keep
public enum ClipQuality {
    QualitySource("source"),
    Quality1080p("1080"),
    Quality900p("900"),
    Quality720p("720"),
    Quality580p("580"),
    Quality480p("480"),
    Quality360p("360"),
    Quality240p("240");

    private String mString;
    private static final String PROGRESSIVE_P = "p";
    private ClipQuality(String str) {
        mString = str;
    }

    @Override
    public String toString() {
        return mString;
    }

    /**
     * Returns null when StringUtils.isEmpty reports the input empty. Otherwise it strips one
     * trailing lowercase "p", lowercases the rest and compares the result with each label.
     */
    public static ClipQuality fromString(String qualityString) {
        if (StringUtils.isEmpty(qualityString)) {
            return null;
        }

        // Drop a trailing "p".
        String qualityValue = qualityString;
        // The strip runs before lowercasing. So "720p" becomes "720" and yields Quality720p, while
        // "720P" stays "720p" after lowercasing and matches nothing.
        if (qualityValue.endsWith(PROGRESSIVE_P)) {
            qualityValue = qualityValue.substring(0, qualityValue.length() - 1);
        }

        // Lowercasing lets "Source" or "SOURCE" match QualitySource.
        qualityValue = qualityValue.toLowerCase();

        for (ClipQuality quality : values()) {
            if (quality.toString().equals(qualityValue)) {
                return quality;
            }
        }

        return null;
    }

    /**
     * Builds a new fixed-size list on each call, ordered from lowest resolution up with source
     * last. This is the reverse of the declaration order.
     */
    public static List<ClipQuality> getQualitiesListAscending(){
        return Arrays.asList(Quality240p, Quality360p, Quality480p, Quality580p, Quality720p, Quality900p, Quality1080p, QualitySource);
    }
}
