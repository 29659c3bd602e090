/*
 * Maps the turbo feature's layout names, such as the container, error, subscribed and unsubscribed
 * views, to integer identifiers used when inflating them.
 */
package tv.twitch.android.shared.turbo;

public final class R$layout {
    public static int turbo_ad_benefit_item = 2131625134;
    public static int turbo_container_view = 2131625137;
    public static int turbo_error_view = 2131625138;
    public static int turbo_subscribed_view = 2131625140;
    public static int turbo_unsubscribed_dialog_view = 2131625141;
    public static int turbo_unsubscribed_view = 2131625142;
}
