/*
 * Holds one string resource ID value as a static, non-final int.
 */
package tv.twitch.android.feature.expandable.ads;

public final class R$string {
    public static int expandable_ads_started_without_html = 2132084368;
}
