/*
 * Holds integer view IDs for the commerce notices views, so code can find the price change notice
 * text and OK button, the avatar and each subscription's title, interval, price update and renewal
 * date.
 */
package tv.twitch.android.shared.commerce.notices;

public final class R$id {
    public static int channel_subs_container = 2131428337;
    public static int price_change_notice_description = 2131430798;
    public static int price_change_notice_ok_button = 2131430800;
    public static int profile_avatar = 2131431012;
    public static int sub_interval = 2131431880;
    public static int sub_price_update = 2131431890;
    public static int subscription_renewal_date = 2131431953;
    public static int subscription_title = 2131431957;
}
