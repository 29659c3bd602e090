/*
 * Holds two layout resource ID values as static, non-final ints that other code reads by name.
 */
package tv.twitch.android.feature.expandable.ads;

public final class R$layout {
    public static int activity_expandable_ads = 2131623973;

    public static int ad_detail_page_view = 2131623982;
}
