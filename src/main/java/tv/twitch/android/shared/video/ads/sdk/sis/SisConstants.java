/*
 * Holds the SIS host name, which a static initializer assigns.
 */
package tv.twitch.android.shared.video.ads.sdk.sis;

public class SisConstants {

    public static final String SIS_END_POINT;

    static {
        SIS_END_POINT = "s.amazon-adsystem.com";
    }
}
