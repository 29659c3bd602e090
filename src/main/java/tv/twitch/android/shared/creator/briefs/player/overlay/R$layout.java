/*
 * Lists integer ids for the overlay layouts, passed to an inflater as its layout argument, one
 * public static int per layout. Every name but stories_menu_overlay_share_button carries the
 * briefs_ prefix, and, like the view ids, these fields are not final and so are not compile-time
 * constants.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay;

public final class R$layout {
    public static int briefs_description_overlay = 2131624027;
    public static int briefs_menu_overlay = 2131624028;
    public static int briefs_menu_overlay_playback_controls = 2131624029;
    public static int briefs_metadata_overlay = 2131624030;
    public static int briefs_overlay_layout = 2131624032;
    public static int briefs_progress_bar_adapter_item = 2131624035;
    public static int briefs_progress_bars_overlay = 2131624036;
    public static int briefs_reactions_animation_overlay = 2131624037;
    public static int briefs_reactions_ftue = 2131624038;
    public static int briefs_reactions_overlay = 2131624039;
    public static int briefs_reactions_picker_item = 2131624040;
    public static int briefs_reactions_touch_overlay = 2131624041;
    public static int stories_menu_overlay_share_button = 2131624994;
}
