/*
 * Int ids for the referral link feature's layouts. The referral_link_card value here differs from
 * the one in R$id.
 */
package tv.twitch.android.feature.referral.link;

public final class R$layout {
    public static int chart_bar_item_description = 0x7f0e00a4;
    public static int referral_link_card = 0x7f0e03bd;
    public static int referral_link_chart = 0x7f0e03be;
    public static int referral_link_fragment = 0x7f0e03bf;
}
