/*
 * Holds integer resource identifiers for dimension resources, which code passes to Android
 * resource lookups instead of hard-coding sizes.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$dimen {
    public static int status_indicator_size_large = 2131166764;
    public static int status_indicator_size_medium = 2131166765;
    public static int status_indicator_size_small = 2131166766;
    public static int ttv_bottom_navigation_text_size_active = 2131166845;
    public static int ttv_bottom_navigation_text_size_inactive = 2131166846;
}
