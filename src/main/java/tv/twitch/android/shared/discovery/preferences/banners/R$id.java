/*
 * Mutable static int resource ids for a description view and for dismiss and settings buttons.
 */
package tv.twitch.android.shared.discovery.preferences.banners;

public final class R$id {
    public static int description = 2131428848;
    public static int dismiss_button = 2131428911;
    public static int settings_button = 2131431536;
}
