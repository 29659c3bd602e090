/*
 * Maps the names of the commerce notice layouts to integer layout IDs that are used to inflate
 * those views.
 */
package tv.twitch.android.shared.commerce.notices;

public final class R$layout {
    public static int channel_sub_view = 2131624098;
    public static int priceincrease_view = 2131624820;
    public static int sub_interval_price_change_view = 2131625049;
}
