/*
 * Holds integer identifiers for the feature's layouts as public static non-final fields read by
 * name. Their values lie in a range apart from those in R$id, so a layout id never equals a view
 * id here.
 */
package tv.twitch.android.feature.viewer.main;

public final class R$layout {
    public static int debug_settings_fragment = 0x7f0e013b;
    public static int debug_settings_fragment_spinner_item = 0x7f0e013c;
    public static int edit_profile_button_ui = 0x7f0e0181;
    public static int main_activity = 0x7f0e0292;
    public static int mvp_lifecycle_my_controls_item = 0x7f0e02f0;
    public static int mvp_lifecycle_test = 0x7f0e02f1;
    public static int mvp_tracked_lifecycle_event_item = 0x7f0e02f2;
    public static int rating_banner_widget = 0x7f0e03b5;
}
