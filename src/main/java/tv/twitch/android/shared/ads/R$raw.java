/*
 * Holds the raw resource IDs for the named ad resources. These cover the pod and single variants
 * of app install, audio and regular ads, plus the headliner, in-feed, first feed and left third
 * entries.
 */
package tv.twitch.android.shared.ads;

public final class R$raw {
    public static int app_install_pod_vast;
    public static int app_install_single_vast;
    public static int audio_ad_pod;
    public static int audio_ad_single;
    public static int first_feed_ad;
    public static int headliner_ad;
    public static int in_feed_ad;
    public static int left_third;
    public static int regular_ad_pod;
    public static int regular_ad_vast;

    static {
        // Each of the ten fields is assigned exactly once in this block, in an order unrelated to
        // the declaration order.
        R$raw.headliner_ad = 2132017237;
        R$raw.app_install_pod_vast = 2132017154;
        R$raw.app_install_single_vast = 2132017155;
        R$raw.regular_ad_pod = 2132017250;
        R$raw.regular_ad_vast = 2132017251;
        R$raw.audio_ad_pod = 2132017156;
        R$raw.audio_ad_single = 2132017157;
        R$raw.in_feed_ad = 2132017238;
        R$raw.first_feed_ad = 2132017226;
        R$raw.left_third = 2132017243;
    }
}
