/*
 * Holds the string resource ID for the in-feed ad opportunity dropped message.
 */
package tv.twitch.android.shared.ad.tracking;

public final class R$string {
    public static int in_feed_ad_opportunity_dropped;

    static {
        R$string.in_feed_ad_opportunity_dropped = 2132085025;
    }
}
